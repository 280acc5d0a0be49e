package com.talrera.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastRankingsEntity {

    public List<Rankings> ranks;

    public class Rankings{
        public int rank;
        public String nick;
        public String avatar;

        /**
         * JSON catchCount fills count, and userId fills username below.
         */
        @SerializedName("catchCount")
        public String count;

        @SerializedName("userId")
        public String username;
        public String award;
    }
}
