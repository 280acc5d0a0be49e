/*
 * Adds doll name, size, score, price and two image strings to BaseBean.
 */
package com.talrera.bean;

public class DollsDetailsEntity extends BaseBean {

    public String dollname;
    public String dollsize;
    public String score;
    public String price;
    public String image1;
    public String image2;
}
