package com.talrera.bean;

/**
 * The reply to liking a player: the new count of likes.
 */
public class UserDollsZanBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
