/*
 * Pairs a count with a user list; the count is read separately, so it need not match the list's
 * size.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The audience of a live room: its size and the first users.
 */
public class AudienceBaseInfo {

    private int audience;
    private List<AudienceUser> user;

    public int getAudience() {
        return audience;
    }

    public List<AudienceUser> getUser() {
        return user;
    }

    public static class AudienceUser {
        private String avatar;
        private String headWearImage;

        public String getAvatar() {
            return avatar;
        }

        /**
         * The only setter, so the avatar can be swapped while headWearImage stays read-only.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getHeadWearImage() {
            return headWearImage;
        }
    }
}
