/*
 * Holds a page of orders as a list of OrderlistBean. Each order carries submit ids, status and
 * goods fields, postage, the receiver and address, shipping details and its dolls. Every field is
 * private and read through a getter, and nothing in the class sets them. OrderlistBean and
 * OrderDollsBean are Serializable, so one order can be serialized together with its dolls, but
 * OrderInfo itself is not. The simple name matches com.talrera.bean.OrderInfo, so a file that uses
 * both must fully qualify one of them.
 */
package com.talrera.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderInfo {

    private List<OrderlistBean> orderlist;

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public static class OrderlistBean implements Serializable {
        private String submitId;
        private String re_submitid;
        private int status;
        private int goods_type;
        private String goods_score;
        /**
         * A String, not a boolean, so callers must test its text rather than a flag.
         */
        private String isRmb;
        private int dollnum;
        private int original;
        /**
         * A double, so an amount such as 0.1 is stored only approximately, and an exact comparison
         * or a sum can be slightly off.
         */
        private double sendMoney;
        private String toname;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String addr;
        /**
         * A long whose unit this class does not fix.
         */
        private long addr_time;
        private String comment;
        private String send_id;
        private String send_name;
        private String send_code;
        /**
         * Null when the reply carries no dolls, so readers must check it before iterating.
         */
        private List<OrderDollsBean> orderDolls;

        public String getSubmitId() {
            return submitId;
        }

        public String getRe_submitid() {
            return re_submitid;
        }

        public int getStatus() {
            return status;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getGoods_score() {
            return goods_score;
        }

        public String getIsRmb() {
            return isRmb;
        }

        public int getDollnum() {
            return dollnum;
        }

        public int getOriginal() {
            return original;
        }

        public double getSendMoney() {
            return sendMoney;
        }

        public String getToname() {
            return toname;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddr() {
            return addr;
        }

        public long getAddr_time() {
            return addr_time;
        }

        public String getComment() {
            return comment;
        }

        public String getSend_id() {
            return send_id;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_code() {
            return send_code;
        }

        public List<OrderDollsBean> getOrderDolls() {
            return orderDolls;
        }

        /**
         * Serializable like its enclosing order, so an order's doll list can be serialized with
         * it; it holds only the doll's name, count and first image.
         */
        public static class OrderDollsBean implements Serializable {
            private String dollname;
            private int dollnum;
            private String image1;

            public String getDollname() {
                return dollname;
            }

            public int getDollnum() {
                return dollnum;
            }

            public String getImage1() {
                return image1;
            }
        }
    }
}
