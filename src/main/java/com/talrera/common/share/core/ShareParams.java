/*
 * Carries what a share sends, filled by the caller and read by WechatShare. A site url makes a
 * link share with title, text and an optional thumbnail from imageData or bitmap. Without one, the
 * bitmap or imageData is sent as the picture, or imageUrl is downloaded first and WechatShare
 * stores the result in bitmap.
 */
package com.talrera.common.share.core;

import android.graphics.Bitmap;

/**
 * What to share. flag is the WeChat scene: 0 a chat with a friend, 1 (the default) the moments.
 */
public class ShareParams {

    private String title;
    private String text;
    private String siteUrl;
    private String imageUrl;
    private byte[] imageData;
    private Bitmap bitmap;
    /**
     * WechatShare sends a flag of 0 to a chat and any other value to the moments.
     */
    private int flag = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
