package com.talrera.bean;

import java.util.List;

/**
 * The marketing icons shown on doll cards, matched by icon id.
 */
public class MarketInfo {

    private List<IconBean> icon;

    public List<IconBean> getIcon() {
        return icon;
    }

    public static class IconBean {
        private String icon_id;
        private String icon_image;

        public String getIcon_id() {
            return icon_id;
        }

        public String getIcon_image() {
            return icon_image;
        }
    }
}
