/*
 * Holds an Alipay order reply: a code and message around a DataBean with the signed order string
 * and trade number, both read-only through getters.
 */
package com.talrera.bean;

/**
 * An Alipay order: the signed order string and the trade number.
 */
public class AliPayBean {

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
        private String ordersign;
        private String out_trade_no;

        public String getOrdersign() {
            return ordersign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
