package com.talrera.bean;

/**
 * A coupon about to expire, shown in a home popup.
 */
public class ExpireCoupon {

    private String name;
    private String type;
    private int condition;
    private int extra;
    private long end;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getCondition() {
        return condition;
    }

    public int getExtra() {
        return extra;
    }

    public long getEnd() {
        return end;
    }
}
