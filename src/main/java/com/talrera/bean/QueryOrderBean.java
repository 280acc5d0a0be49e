package com.talrera.bean;

/**
 * The state of a hold-machine order: the new balance, the effect and the time left.
 */
public class QueryOrderBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        public String effect;
        public String leftTime;

        public String getAmount() {
            return amount;
        }
    }
}
