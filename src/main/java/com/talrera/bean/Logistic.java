/*
 * Holds a parcel's tracking steps as a list of beans, each with a station text and a time text,
 * read only through getters.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The tracking steps of a parcel.
 */
public class Logistic {

    /**
     * Null until filled; the getter hands back this same list, so callers share it.
     */
    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public static class Bean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
