/*
 * Holds one page of records and a more flag; each record carries a nick, an avatar, a coin amount
 * as a string and a long date, all read only through getters.
 */
package com.talrera.bean;

import java.util.List;

/**
 * A page of the payments friends made for the user.
 */
public class SubstituteEntity {

    private boolean more;
    private List<Record> record;

    public boolean isMore() {
        return more;
    }

    public List<Record> getRecord() {
        return record;
    }

    public static class Record {
        private String nick;
        private String avatar;
        private String coin;
        /**
         * A long whose unit this class does not fix.
         */
        private long date;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCoin() {
            return coin;
        }

        public long getDate() {
            return date;
        }
    }
}
