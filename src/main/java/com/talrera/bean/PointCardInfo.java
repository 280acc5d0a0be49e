package com.talrera.bean;

public class PointCardInfo {
    /**
     * Single count; it reads 0 until set.
     */
    private int pointcard;

    public int getPointcard() {
        return pointcard;
    }

    public void setPointcard(int pointcard) {
        this.pointcard = pointcard;
    }
}
