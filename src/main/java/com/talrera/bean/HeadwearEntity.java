/*
 * Three public string fields: avatar, headwear and top, nothing more.
 */
package com.talrera.bean;

public class HeadwearEntity {

    public String avatar;

    public String headwear;
    public String top;
}
