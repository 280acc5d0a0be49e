/*
 * Carries two banner color strings as public fields, nothing else.
 */
package com.talrera.bean;

public class BannerEntity {

    public String bannerBgColor;
    public String bannerBorderColor;

}
