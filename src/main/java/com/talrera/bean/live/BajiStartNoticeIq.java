package com.talrera.bean.live;

/**
 * The player now holding the machine.
 */
public class BajiStartNoticeIq {

    public GamingUser gamingUser;

    public static class GamingUser {
        public String bajiStatus;
    }
}
