/*
 * Holds a reply code, a message and the user's weekly ranking card in public fields, with no
 * methods; each dollImgs entry carries one image string.
 */
package com.talrera.bean;

import java.util.List;

public class RankDialogShareBean {

    public int code;
    public String msg;
    public RankDialogShareData data;

    /**
     * The week's ranking card of the user (shareController/shareWeekRecord).
     */
    public static class RankDialogShareData {
        public String avatar;
        public String avatarBorder;
        public String nick;
        /**
         * The rank and both catch counts are strings, so any arithmetic on them needs parsing
         * first.
         */
        public String rank;
        public String catchWeek;
        public String catchOne;
        public String startTime;
        public String endTime;
        public String headwear;
        public String shareUrl;
        public List<catchDollImgRank> dollImgs;

        public static class catchDollImgRank {
            public String dollImg;
        }
    }
}
