/*
 * Holds a page of the user's coupons: DataBean gives the per-state counts nouse, used and expire
 * beside the ListBean list for one state. Everything is read-only through getters, and unlike
 * CouponBean there is no msg field.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The user's coupons of one state and the count of each state.
 */
public class CouponEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These counts are kept apart from list, so they can differ from its size; each is 0 when
         * unset.
         */
        private int nouse;
        private int used;
        private int expire;
        private List<ListBean> list;

        public int getNouse() {
            return nouse;
        }

        public int getUsed() {
            return used;
        }

        public int getExpire() {
            return expire;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String type;
            private String descr;
            private int condition;
            private int extra;
            /**
             * End time as a long beside the endless int; the class does not link them, so reading
             * one gives no check on the other.
             */
            private long end;
            private int endless;
            private int total_times;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getDescr() {
                return descr;
            }

            public int getCondition() {
                return condition;
            }

            public int getExtra() {
                return extra;
            }

            public long getEnd() {
                return end;
            }

            public int getEndless() {
                return endless;
            }

            public int getTotal_times() {
                return total_times;
            }
        }
    }
}
