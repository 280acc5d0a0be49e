/*
 * Wraps a reply code and message around a data part that holds the VIP flag and a long expiry, all
 * read only through getters.
 */
package com.talrera.bean;

/**
 * The personal centre: VIP state and its expiry (seconds).
 */
public class MyInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int rather than a boolean, and the class gives its values no meaning.
         */
        private int vip;
        private long vip_expiry_time;

        public int getVip() {
            return vip;
        }

        public long getVip_expiry_time() {
            return vip_expiry_time;
        }
    }
}
