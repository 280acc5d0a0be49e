/*
 * Wraps a reply code and message around an order data part whose fields are all strings read
 * through getters: an order number beside the WeChat Pay request values.
 */
package com.talrera.bean;

/**
 * A WeChat Pay order: the request fields for the SDK and the order number.
 */
public class WeiXinPayInfoBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderNum;
        private String partnerid;
        private String prepayid;
        /**
         * Named like the packageValue field of the WeChat SDK's PayReq.
         */
        private String packageValue;
        private String noncestr;
        private String timestamp;
        /**
         * WeChat Pay's signature covers the other request values, so partnerid, prepayid,
         * packageValue, noncestr and timestamp must be passed on exactly as received.
         */
        private String sign;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
