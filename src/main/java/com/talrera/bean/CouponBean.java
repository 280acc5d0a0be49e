/*
 * Holds a code and message around a DataBean whose charge_coupon list has one ChargeCouponBean per
 * coupon. Each coupon is read through getters, except coupon_id, which also has a setter, and
 * isSelect, a public field.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The coupons usable when buying coins.
 */
public class CouponBean {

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
        private List<ChargeCouponBean> charge_coupon;

        public List<ChargeCouponBean> getCharge_coupon() {
            return charge_coupon;
        }

        public static class ChargeCouponBean {
            private int id;
            private int coupon_id;
            private String name;
            private String type;
            private int condition;
            private int extra;
            /**
             * A public field with no accessor; false until code sets it, so each coupon starts
             * unselected.
             */
            public boolean isSelect;

            public int getId() {
                return id;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            /**
             * The only setter here; id stays fixed while coupon_id may be rewritten.
             */
            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getCondition() {
                return condition;
            }

            public int getExtra() {
                return extra;
            }
        }
    }
}
