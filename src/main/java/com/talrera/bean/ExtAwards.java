/*
 * Public award fields; desc is typed Object, so it can hold a value of any type.
 */
package com.talrera.bean;

public class ExtAwards {

    public String awardType;
    public int num;
    public String dollImg;
    public Object desc;

}
