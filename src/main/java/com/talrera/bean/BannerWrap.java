/*
 * Holds two lists of banner Bean items, position1 and position2, each behind a getter and setter.
 * Bean defines value equality over its three strings, so two beans built from the same data count
 * as equal in lists and hash-based sets.
 */
package com.talrera.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class BannerWrap {
    private List<Bean> position1;
    private List<Bean> position2;

    public List<Bean> getPosition1() {
        return position1;
    }

    public void setPosition1(List<Bean> position1) {
        this.position1 = position1;
    }

    public List<Bean> getPosition2() {
        return position2;
    }

    public void setPosition2(List<Bean> position2) {
        this.position2 = position2;
    }

    public static class Bean {
        private String fileid;
        private String link;
        private String positionId;

        public String getFileid() {
            return fileid;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Returns true only when obj is a Bean and all three fields match. TextUtils.equals treats
         * two nulls as equal, and a null obj fails the instanceof check first.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof Bean)) return false;
            if (this == obj) return true;
            Bean b1 = (Bean) obj;
            if (!TextUtils.equals(this.fileid, b1.fileid)) return false;
            if (!TextUtils.equals(this.link, b1.link)) return false;
            if (!TextUtils.equals(this.positionId, b1.positionId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = fileid != null ? fileid.hashCode() : 0;
            result = 31 * result + (link != null ? link.hashCode() : 0);
            result = 31 * result + (positionId != null ? positionId.hashCode() : 0);
            return result;
        }
    }
}
