/*
 * Carries the outcome of a third-party sign-in: a code, the platform and an optional User. Fields
 * are set only in the constructors and read through getters, so an instance does not change once
 * it is posted. RegisterByWechatActivity builds one with FAIL, the WeChat platform and a null user
 * when the authorization request cannot be sent, so a receiver has to check the code before it
 * uses getUser.
 */
package com.talrera.common.register;

import com.talrera.common.share.core.ShareManager;

/**
 * The answer of a third-party sign-in, posted on EventBus: code 1 signed in (with the user), any
 * other code not signed in.
 */
public class ThirdPartyRespond {

    public static final int SUCCESS = 1;
    /**
     * Posted by RegisterByWechatActivity when sendReq returns false.
     */
    public static final int FAIL = 0;

    private int code;
    private ShareManager.SharePlatform platform;
    /**
     * Null on failure, as in RegisterByWechatActivity, so getUser can return null.
     */
    private User user;

    public ThirdPartyRespond(int code, ShareManager.SharePlatform platform, User user) {
        this.code = code;
        this.platform = platform;
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public ShareManager.SharePlatform getPlatform() {
        return platform;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        // Prints the user through User.toString, so the resulting string never includes the access
        // token.
        return "ThirdPartyRespond{code=" + code + ", platform=" + platform + ", user=" + user + "}";
    }

    /**
     * The signed-in user as the platform reports it; sex 1 is male.
     */
    public static class User {
        private String openId;
        private String unionId;
        /**
         * Returned by getAccessToken but left out of toString.
         */
        private String accessToken;
        private String nick;
        private String avatar;
        /**
         * An int where the class comment gives meaning only to 1; no other value is told apart
         * here.
         */
        private int sex;
        private String country;
        private String province;
        private String city;

        public User(String openId, String unionId, String accessToken, String nick, String avatar,
                    int sex, String country, String province, String city) {
            this.openId = openId;
            this.unionId = unionId;
            this.accessToken = accessToken;
            this.nick = nick;
            this.avatar = avatar;
            this.sex = sex;
            this.country = country;
            this.province = province;
            this.city = city;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        @Override
        public String toString() {
            // Prints only the two ids and the nick, leaving out the token, avatar, sex and
            // location.
            return "User{openId=" + openId + ", unionId=" + unionId + ", nick=" + nick + "}";
        }
    }
}
