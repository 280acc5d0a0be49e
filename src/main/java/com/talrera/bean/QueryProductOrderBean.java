package com.talrera.bean;

/**
 * The state of a product order (coins, VIP, cards); posted on the EventBus once paid.
 */
public class QueryProductOrderBean {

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
        public String amount;
        public String goodsType;
        private long expiryTime;

        public long getExpiryTime() {
            return expiryTime;
        }
    }
}
