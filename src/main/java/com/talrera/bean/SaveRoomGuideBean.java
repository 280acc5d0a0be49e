package com.talrera.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Stored per user once the live-room guide was shown.
 */
public class SaveRoomGuideBean extends LitePalSupport {

    private String userid;
    private boolean isshow1;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIsshow1(boolean isshow1) {
        this.isshow1 = isshow1;
    }
}
