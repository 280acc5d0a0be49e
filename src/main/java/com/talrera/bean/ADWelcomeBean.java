/*
 * Holds a splash-advert reply: a status code and message around a DataBean of photos, video, link
 * and timing values. Fields have getters but no setters or constructors, so only direct field
 * writes fill them.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The splash advert: photos or a video, a link, and its timing.
 */
public class ADWelcomeBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when unset; getPhotos returns this same list, not a copy.
         */
        private List<String> photos;
        private String video;
        private String link;
        private int hide;
        private String left_time;
        private long time_interval;

        public List<String> getPhotos() {
            return photos;
        }

        public String getVideo() {
            return video;
        }

        public String getLink() {
            return link;
        }

        public int getHide() {
            return hide;
        }

        public String getLeft_time() {
            return left_time;
        }

        public long getTime_interval() {
            return time_interval;
        }
    }
}
