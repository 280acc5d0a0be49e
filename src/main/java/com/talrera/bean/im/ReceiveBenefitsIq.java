package com.talrera.bean.im;

/**
 * A coupon the user received: its name and the image path of its type.
 */
public class ReceiveBenefitsIq {

    public String coupon_name;
    public String coupon_type;
}
