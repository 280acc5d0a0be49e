/*
 * Public fields for one floating item: five strings plus an int status.
 */
package com.talrera.bean;

public class FloatingModel {

    public String appname;
    public String pic;
    public String share_pic;
    public String url;
    public String position;
    public int status;
}
