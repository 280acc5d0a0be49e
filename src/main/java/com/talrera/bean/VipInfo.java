/*
 * Wraps a reply code and message around the VIP offer: its id, the current and original prices as
 * strings, a long expiry and a list of privileges. Each privilege carries an id, a name, an icon,
 * a description and a list of detail lines.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The VIP offer: price, duration (seconds) and the privileges.
 */
public class VipInfo {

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
        private String vip_id;
        /**
         * The prices are strings, so they can be shown as they are, but any arithmetic needs
         * parsing first.
         */
        private String now_price;
        private String original_price;
        /**
         * A long, read only through getExpire_time; nothing in the class converts it.
         */
        private long expire_time;
        private List<PowersBean> powers;

        public String getVip_id() {
            return vip_id;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public List<PowersBean> getPowers() {
            return powers;
        }

        public static class PowersBean {
            private int id;
            private String name;
            private String icon;
            private String describe;
            /**
             * Public and without a getter, unlike its sibling fields, so readers use the field
             * directly and can find it null.
             */
            public List<String> details;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
