package com.talrera.bean.im;

/**
 * A time-limited welfare offer: award type, coupon, icon and its end and the server's time.
 */
public class TimeLimitIq {

    public int awardType;
    public String coupon_id;
    public String icon;
    public long expireTime;
    public long serverTime;
}
