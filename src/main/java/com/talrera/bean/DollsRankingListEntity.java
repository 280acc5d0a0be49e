/*
 * Extends BaseBean with dolls, myRank and more strings, plus a list of Ranking entries that hold
 * user fields and a count.
 */
package com.talrera.bean;

import java.util.List;

public class DollsRankingListEntity extends BaseBean {
    public String dolls;
    public String myRank;

    public List<Ranking> list;

    public String more;

    public static class Ranking {
        public String username;
        public String avatar;
        public String nick;
        public String count;
    }
}
