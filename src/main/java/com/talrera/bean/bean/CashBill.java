/*
 * Holds a page of cash-flow rows, each with a cash amount as a string, an int type, an int status
 * and a long time stamp.
 */
package com.talrera.bean.bean;

import java.util.List;

/**
 * A page of the cash account's flow.
 */
public class CashBill {

    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public static class Bean {
        private String cash;
        private int type;
        private int status;
        private long dateline;

        public String getCash() {
            return cash;
        }

        public int getType() {
            return type;
        }

        /**
         * The only setter in this class, so a row's type is the one value that code can rewrite
         * after the row is filled.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public long getDateline() {
            return dateline;
        }
    }
}
