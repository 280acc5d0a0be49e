/*
 * Holds appeal records: a more string, a describe text and a list of nested AppealRecord items,
 * all as public fields.
 */
package com.talrera.bean;

import java.util.List;

/**
 * 申诉记录
 */
public class AppealRecordEntity {

    public String more;
    public String describe;

    public List<AppealRecord> UserAppealRecord;


    /**
     * Fields of one appeal record; appeal_state is the only field that is not a String.
     */
    public static class AppealRecord {
        public String game_id;//游戏ID
        public int appeal_state;//状态
        public String start;//开始时间

        public String icon;//图标
        public String dollName;
        public String reason_id;
        public String version;
        public String other_content;
        public String appeal_reason;//原因

        public String doll_id;
        public String machine_id;

        public String id;
        public String user_id;
    }
}
