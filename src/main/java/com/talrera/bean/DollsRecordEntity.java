/*
 * Carries the game records: two counts and a playList of PlayListBean rounds, each with room,
 * doll, result, appeal and uncaught states. Only PlayListBean is Serializable, so one round can be
 * passed on alone while the outer record cannot.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's game records: totalNum rounds played, leftNum of them left without a catch.
 */
public class DollsRecordEntity {

    /**
     * The counts are read apart from playList, so they need not equal its size.
     */
    private int totalNum;
    private int leftNum;
    private List<PlayListBean> playList;

    public int getTotalNum() {
        return totalNum;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public List<PlayListBean> getPlayList() {
        return playList;
    }

    public static class PlayListBean implements Serializable {
        private String id;
        private String roomid;
        private String dollname;
        private String icon;
        private String result;
        private String start_time;
        /**
         * An int, while unCatchState beside it is a String; 0 when unset.
         */
        private int appeal_state;
        private String unCatchState;

        public String getId() {
            return id;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getDollname() {
            return dollname;
        }

        public String getIcon() {
            return icon;
        }

        public String getResult() {
            return result;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getAppeal_state() {
            return appeal_state;
        }

        public String getUnCatchState() {
            return unCatchState;
        }
    }
}
