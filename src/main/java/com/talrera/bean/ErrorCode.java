package com.talrera.bean;

/**
 * A server code posted on the EventBus (302, 304 log out, 300 shows msg).
 */
public class ErrorCode {

    private int code;
    public String msg;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
