/*
 * Holds a list of bulletins and gives static lookups that find a bulletin by exact url equality.
 * CommitOrder is an app-scheme url constant.
 */
package com.talrera.module.dolls;

import androidx.annotation.NonNull;

import com.talrera.util.APPUtils;

import java.util.List;

public class Announcement {

    public static final String CommitOrder = "app://submitOrderPage";
    private List<Bulletin> bulletinList;

    /**
     * Returns false when APPUtils.isListEmpty reports the list as empty. Otherwise it scans for an
     * exact url match, so url must be non-null or equals throws.
     */
    public static boolean hasAnnounce(String url, List<Bulletin> bulletinList) {
        if (APPUtils.isListEmpty(bulletinList)) return false;
        for (Bulletin bulletin : bulletinList) {
            if (url.equals(bulletin.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first bulletin whose url matches, and null when none matches. The null check
     * means a null list also gives null despite the annotation. url must be non-null.
     */
    public static Bulletin getAnnounce(String url, @NonNull List<Bulletin> bulletinList) {
        if (bulletinList != null) {
            for (Bulletin bulletin : bulletinList) {
                if (url.equals(bulletin.getUrl())) {
                    return bulletin;
                }
            }
        }
        return null;
    }

    public List<Bulletin> getBulletinList() {
        return bulletinList;
    }

    public void setBulletinList(List<Bulletin> bulletinList) {
        this.bulletinList = bulletinList;
    }

    public static class Bulletin {
        private String url;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
