/*
 * Pairs a reply code with a PointCardInfo payload, and nothing in the class sets either one.
 */
package com.talrera.bean;

/**
 * The coin balance.
 */
public class MyLeBiBean {

    private int code;
    private PointCardInfo data;

    public int getCode() {
        return code;
    }

    public PointCardInfo getData() {
        return data;
    }
}
