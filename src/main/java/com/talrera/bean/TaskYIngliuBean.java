package com.talrera.bean;

/**
 * A drainage task: the market to open.
 */
public class TaskYIngliuBean {

    public String jumpSource;
}
