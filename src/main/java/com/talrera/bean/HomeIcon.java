/*
 * Response with code, msg and a list of Data entries, each holding a url, text fields and int
 * values.
 */
package com.talrera.bean;

import java.util.List;

public class HomeIcon {

    public int code;
    public String msg;
    public List<Data> data;

    public static class Data {

        public String url;
        public int defIcon;
        public int message;
        public int dot;
        public String icon;
        public String desci;
        public int activityId;
    }
}
