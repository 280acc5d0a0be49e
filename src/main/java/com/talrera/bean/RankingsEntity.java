/*
 * Carries a ranking list, the caller's own rank and catch count, and the award table for ranks.
 * Gson's @SerializedName maps the JSON key userRankInfoList onto list, and catchCount onto
 * Rankings.count.
 */
package com.talrera.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingsEntity {
    public OwnRankInfo ownRankInfo;
    public List<rankAwards> rankAwards;
    @SerializedName("userRankInfoList")
    public List<Rankings> list;


    public static class rankAwards {
        public int id;
        public int rank_config_id;
        public int num;//奖励数量
        public String award_type;
        public String award_desc;
        public String mark;
        public String ranking;
    }

    public static class OwnRankInfo {
        public int rank;//排名
        public int catchCount;//抓中数量
    }

    public static class Rankings {
        public String userId;//": "用户id"
        public String nick;//": "昵称"
        public String avatar;//": "头像"
        /**
         * A String here, while OwnRankInfo.catchCount is an int, so comparing the two needs a
         * parse.
         */
        @SerializedName("catchCount")
        public String count;//": "抓中数量"
        public int rank;//": "排名"
        public String mark;//": "mark标示，青金铂"
        public String award;//": "奖励"
    }
}
