/*
 * Holds a more string plus a list of catch records, each with user strings and a long time.
 */
package com.talrera.bean;

import java.util.List;

public class DollsCatchRecordEntity {

    public String more;
    public List<CatchRecords> list;


    public static class CatchRecords {

        public String username;
        public String avatar;
        public String nick;
        public long time;
        public String id;
    }
}
