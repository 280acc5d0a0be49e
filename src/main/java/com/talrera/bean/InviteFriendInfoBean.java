/*
 * Wraps the invite reply: a code and message around Data, which holds the invite count and award
 * totals as strings, a list of InviteAwardInfos with a nick and description, and a list of
 * InviteFriendInfoList entries with only an avatar.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The invite page: the rewards, the invitees and the recent rewards of others.
 */
public class InviteFriendInfoBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String inviteNum;
        /**
         * Public fields with no getters, unlike inviteNum beside them, which is private and read
         * through getInviteNum.
         */
        public String inviteAward;
        public String totalInviteAward;
        /**
         * Both lists are null when unset.
         */
        private List<InviteAwardInfos> inviteAwardInfos;
        private List<InviteFriendInfoList> inviteFriendInfoList;

        public String getInviteNum() {
            return inviteNum;
        }

        public List<InviteAwardInfos> getInviteAwardInfos() {
            return inviteAwardInfos;
        }

        public List<InviteFriendInfoList> getInviteFriendInfoList() {
            return inviteFriendInfoList;
        }

        public static class InviteAwardInfos {
            private String nick;
            private String desc;

            public String getNick() {
                return nick;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class InviteFriendInfoList {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
