/*
 * Public fields for one coupon: two long timestamps, an int id, type strings and four more int
 * values.
 */
package com.talrera.bean;

public class CouponType {
    public long crate_time;
    public long expire_time;
    public int coupon_id;
    public String type;

    public String condition_type;

    public int condition;
    public String name;
    public int number;
    public int extra;
}
