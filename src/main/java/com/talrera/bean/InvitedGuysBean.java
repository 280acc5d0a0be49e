/*
 * Holds a page of invited friends: a boxed more flag and FriendsBean entries giving nick, avatar
 * and register time.
 */
package com.talrera.bean;

import java.util.List;

/**
 * A page of the friends the user invited.
 */
public class InvitedGuysBean {

    private Boolean more;
    private List<FriendsBean> friends;

    /**
     * Returns the boxed value, null when unset; unboxing null to boolean throws
     * NullPointerException.
     */
    public Boolean isMore() {
        return more;
    }

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public static class FriendsBean {
        private String nick;
        private String avatar;
        private long registerTime;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getRegisterTime() {
            return registerTime;
        }
    }
}
