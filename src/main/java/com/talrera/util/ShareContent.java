/*
 * Data holder describing what to share: title, description, link, tag, copy text, a share type and
 * several image URLs. WebShareBridge.sharePoster builds it from page JSON with Gson, which writes
 * the fields by reflection. That is how title, description and url, which have getters but no
 * setters here, get their values.
 */
package com.talrera.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容
 */

public class ShareContent {
    private String title;
    private String description;
    private String url;
    private String tag;

    /**
     * Text intended for the clipboard; it stays null unless set or present in the JSON.
     */
    private String copyText;

    /**
     * Primitive flag, so it is false when never set or absent from the JSON.
     */
    private boolean showTitle;

    /**
     * 分享类型
     */
    private String shareType;

    /**
     * 图片地址
     */
    private List<String> imageList = new ArrayList<>();

    private String imageUrl;
    private String qrCodeUrl;
    private String posterUrl;
    private String avatarUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getCopyText() {
        return copyText;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes are seen by every later
     * reader of this object.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
