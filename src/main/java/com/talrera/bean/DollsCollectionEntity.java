/*
 * Serializable wrapper for a more string and a list of nested Collection items.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class DollsCollectionEntity implements Serializable {

    public String more;

    public List<Collection> collectionDolls;

    public static class Collection {

        /**
         * UP and DOWN are the strings "1" and "0"; dollStatus is also a String.
         */
        public static final String UP = "1";
        public static final String DOWN = "0";
        public String dollId;
        public String dollImg;
        public String dollStatus;
        public String dollName;
        public String amount;

        public String h5amount;

        public String vipPlayAmount;
        public String playAmount;

        /**
         * Both booleans default to false.
         */
        public boolean isSelected;
        public boolean isEdit;

    }
}
