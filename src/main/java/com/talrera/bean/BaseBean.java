package com.talrera.bean;

/**
 * The server's reply envelope: a status code and a message.
 */
public class BaseBean {

    public int code;
    public String msg;
}
