/*
 * Lists exchange plans under one settingId; each Bean gives a plan id, the doll offered with its
 * name and icon, an extra string and an image index.
 */
package com.talrera.bean;

import java.util.List;

/**
 * The plans a doll can be exchanged for.
 */
public class ExchangePlan {

    private int settingId;
    private List<Bean> plans;

    public int getSettingId() {
        return settingId;
    }

    public List<Bean> getPlans() {
        return plans;
    }

    public static class Bean {
        private int planId;
        private String excDollId;
        private String excDollName;
        private String excDollIcon;
        private String extraComStr;
        private int imgShowIndex;
        /**
         * A public settingId on each plan, apart from the outer one; nothing here links the two,
         * and it is 0 until written.
         */
        public int settingId;
        /**
         * Two public flags; only selected has a getter, isSelected, and both start false.
         */
        public boolean selected;
        public boolean isSelectedScheme;

        public int getPlanId() {
            return planId;
        }

        public String getExcDollId() {
            return excDollId;
        }

        public String getExcDollName() {
            return excDollName;
        }

        public String getExcDollIcon() {
            return excDollIcon;
        }

        public String getExtraComStr() {
            return extraComStr;
        }

        public void setExtraComStr(String extraComStr) {
            this.extraComStr = extraComStr;
        }

        public int getImgShowIndex() {
            return imgShowIndex;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
