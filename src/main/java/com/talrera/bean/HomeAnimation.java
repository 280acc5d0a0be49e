package com.talrera.bean;

/**
 * The falling-picture animation on the home page: comma-separated pictures and a speed name.
 */
public class HomeAnimation {

    public String pic;
    public String speed;
}
