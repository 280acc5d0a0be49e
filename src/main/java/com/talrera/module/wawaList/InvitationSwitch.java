/*
 * Reply holder with a status code and, under data, an activity id and URL.
 */
package com.talrera.module.wawaList;

/**
 * 邀请活动开关 (sys/api/invitation_switch)
 */
public class InvitationSwitch {

    public int code;
    public Data data;

    public static class Data {
        public String act_id;
        public String url;
    }
}
