/*
 * Nests a reply code, a data part and a list of recommended rooms, each holding a room id, sid1
 * and a doll image, all read through getters. Any level can be null, so a reader has to check
 * getData, then getRecommendRoomInfo, before it reads a room.
 */
package com.talrera.bean;

import java.util.List;

/**
 * Rooms recommended when the current room closes.
 */
public class RecommendRoomInfoBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<RecommendRoomInfo> recommendRoomInfo;

        public List<RecommendRoomInfo> getRecommendRoomInfo() {
            return recommendRoomInfo;
        }

        public static class RecommendRoomInfo {
            private String roomId;
            private String sid1;
            private String dollImage;

            public String getRoomId() {
                return roomId;
            }

            public String getSid1() {
                return sid1;
            }

            public String getDollImage() {
                return dollImage;
            }
        }
    }
}
