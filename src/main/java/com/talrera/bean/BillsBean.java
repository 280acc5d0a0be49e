/*
 * Carries one page of coin history: Data holds a more flag and a list of History entries, each
 * with text, a number and a time, all kept as strings.
 */
package com.talrera.bean;

import java.util.List;

/**
 * A page of the coin bill history.
 */
public class BillsBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * False when unset, so a missing flag reads as no further page.
         */
        private boolean more;
        private List<History> history;

        public boolean isMore() {
            return more;
        }

        public List<History> getHistory() {
            return history;
        }

        public static class History {
            private String desc;
            private String number;
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getNumber() {
                return number;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
