/*
 * Four private fields with plain getters and setters: coupon_type and micVoice are strings, and
 * flow and req are ints.
 */
package com.talrera.bean;

public class FreeInvitation {
    private String coupon_type;
    /**
     * Both int fields default to 0 when never set, and the strings default to null.
     */
    private int flow;
    private String micVoice;
    private int req;


    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getMicVoice() {
        return micVoice;
    }

    public void setMicVoice(String micVoice) {
        this.micVoice = micVoice;
    }

    public int getReq() {
        return req;
    }

    public void setReq(int req) {
        this.req = req;
    }
}
