/*
 * Most fields are private and read through getters; lastTime also has a setter, and pop_type,
 * amount_price_id and goodsType are public fields with no accessors.
 */
package com.talrera.bean;

import java.io.Serializable;

/**
 * An activity or popup offer (home popups, red packets, shares, charge windows, activity centre).
 */
public class ActInfo implements Serializable {

    private int id;
    private String title;
    private String subtitle;
    private String image;
    private String url;
    private String btn_text;
    private String position;
    private String frequency;
    /**
     * The only private field with a setter, so outside code can record a new value after the offer
     * is read; null unless written.
     */
    private String lastTime;
    private int expire;
    public int pop_type;
    public String amount_price_id;
    public String goodsType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getPosition() {
        return position;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getExpire() {
        return expire;
    }
}
