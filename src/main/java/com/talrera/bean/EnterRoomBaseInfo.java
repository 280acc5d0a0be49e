/*
 * Models the room-entry reply as three nested parts: EnterRoom for the room, its machine, doll,
 * price and current player; EnterSelf for the user's coins, revive cost and queue state; and
 * ChargeInfo, whose NoviceHoldMachine gives a machine, product and window image. Each part keeps
 * private fields behind getters, public fields for values with no accessor, and a few setters
 * where a value may change after the reply is read.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The reply to entering a room: the room and its current player, the user's own state, and the
 * in-room purchase offer.
 */
public class EnterRoomBaseInfo {

    /**
     * Each part is null until written, so a reply lacking room, self or chargeInfo gives null from
     * its getter.
     */
    private EnterRoom room;
    private EnterSelf self;
    private ChargeInfo chargeInfo;

    public EnterRoom getRoom() {
        return room;
    }

    public EnterSelf getSelf() {
        return self;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public static class EnterRoom {
        private String id;
        private String machineId;
        private String status;
        private String doll_name;
        private String doll_cover;
        private String icon;
        /**
         * Prices, reserve and status are kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String price;
        private String priceVip;
        private String reserve;
        private String game_sid;
        private String sid1;
        private String sid2;
        /**
         * Username, nick and avatar each have a setter, so this object can be updated in place
         * rather than rebuilt.
         */
        private String username;
        private String nick;
        private String avatar;
        private String isCollectionDoll;
        private boolean holdMachineStatus;
        /**
         * Fields from here down are public with no accessors and hold 0 or null until written.
         */
        public String doll_id;
        public String flow;
        public String headWearImage;
        public int left_time;
        public int act_id;
        public int is_put_doll;
        public int isDoubleReward;
        public int redpacket_num;
        public int callLeftTime;
        public int callLimitTime;
        public int totalTradingValue;
        /**
         * Null when unset, so looping over it needs a null check.
         */
        public List<String> message;

        public String getId() {
            return id;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getStatus() {
            return status;
        }

        public String getDoll_name() {
            return doll_name;
        }

        public String getDoll_cover() {
            return doll_cover;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceVip() {
            return priceVip;
        }

        public String getReserve() {
            return reserve;
        }

        public String getGame_sid() {
            return game_sid;
        }

        public String getSid1() {
            return sid1;
        }

        public String getSid2() {
            return sid2;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIsCollectionDoll() {
            return isCollectionDoll;
        }

        public void setIsCollectionDoll(String isCollectionDoll) {
            this.isCollectionDoll = isCollectionDoll;
        }

        public boolean isHoldMachineStatus() {
            return holdMachineStatus;
        }
    }

    public static class EnterSelf {
        private String amount;
        private int revive_amount;
        private boolean nextUser;
        /**
         * A long, unlike the other numbers here, holding a time that goes with nextUser.
         */
        private long nextUserTime;
        private boolean played;
        private boolean ordered;
        /**
         * Public and outside the getters, unlike the rest of EnterSelf.
         */
        public int isVip;

        public String getAmount() {
            return amount;
        }

        public int getRevive_amount() {
            return revive_amount;
        }

        public boolean isNextUser() {
            return nextUser;
        }

        public long getNextUserTime() {
            return nextUserTime;
        }

        public boolean isPlayed() {
            return played;
        }

        public boolean isOrdered() {
            return ordered;
        }
    }

    public static class ChargeInfo {
        private NoviceHoldMachine noviceHoldMachine;

        public NoviceHoldMachine getNoviceHoldMachine() {
            return noviceHoldMachine;
        }

        /**
         * Reached through getChargeInfo().getNoviceHoldMachine(), where either step may return
         * null.
         */
        public static class NoviceHoldMachine {
            private String machineId;
            private String productId;
            private String windowImage;

            public String getMachineId() {
                return machineId;
            }

            /**
             * The only setter in this part, so machineId may be overwritten while productId and
             * windowImage stay as read.
             */
            public void setMachineId(String machineId) {
                this.machineId = machineId;
            }

            public String getProductId() {
                return productId;
            }

            public String getWindowImage() {
                return windowImage;
            }
        }
    }
}
