/*
 * Response with code, msg and data. Data holds history periods, each with start and end dates and
 * a ranked list of entries.
 */
package com.talrera.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryRankingsTwoBean {
    public int code;
    public String msg;
    public Data data;

    public class Data{
        public List<HisData> history;
        public class HisData{
            public String startDate;
            public String endDate;
            public List<catchRankList> catchRankList;
            public class catchRankList{
                public int rank;
                public String nick;

                /**
                 * The JSON key userId fills username, and catchCount fills count below, so field
                 * names differ from the keys.
                 */
                @SerializedName("userId")
                public String username;
                public String avatar;

                @SerializedName("catchCount")
                public String count;
                public String award;
            }
        }
    }
}
