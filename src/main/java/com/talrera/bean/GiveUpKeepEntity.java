/*
 * Serializable result holding a timestamp, a PurchaseItem, a RankChange and two strings. Both
 * nested classes also implement Serializable, so the whole object graph can go through Java
 * serialization.
 */
package com.talrera.bean;

import java.io.Serializable;

public class GiveUpKeepEntity implements Serializable {

    public long updateTime;
    public PurchaseItem purchaseItem;

    public RankChange rankChange;

    public String next;

    public String count;

    public static class PurchaseItem implements Serializable {

        public long countdown;
        public String productId;
        public String picture;

    }

    public static class RankChange implements Serializable{

        public String nextRankUserAvatar;

        public int currentRank;
        /**
         * isRise is an int, not a boolean.
         */
        public int isRise;

        public String nextRankDolls;
        public String nextRankUserId;
        public String rankType;
    }
}
