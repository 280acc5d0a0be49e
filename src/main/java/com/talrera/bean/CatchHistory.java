/*
 * Keeps a code and a public list of Data entries, each naming the catcher, the doll and its room.
 */
package com.talrera.bean;

import java.util.List;

/**
 * Recent catches for the home marquee.
 */
public class CatchHistory {

    public int code;
    public List<Data> data;

    public static class Data {
        public String nick;
        public String avatar;
        public String doll_name;
        public String icon;
        public String roomId;
        public int dollId;
    }
}
