package com.talrera.bean;

/**
 * Whether the sign-in reminder is on (data 1) or off.
 */
public class SignNoticeBean {

    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
