/*
 * Boxed Integer and Long fields allow isCountDown and endTime to be null.
 */
package com.talrera.bean;

public class MainActInfo {

    public String url;
    public Integer isCountDown;
    public String picture;
    public Long endTime;

}
