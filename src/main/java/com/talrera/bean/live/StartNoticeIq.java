package com.talrera.bean.live;

/**
 * A round started in a room: the player now at the machine.
 */
public class StartNoticeIq {

    public String roomid;
    public Query query;

    public static class Query {
        public GamingUser gamingUser;
    }

    public static class GamingUser {
        public String userid;
        public String nick;
        public String avatar;
        public String headWearImage;
    }
}
