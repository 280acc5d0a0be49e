package com.talrera.bean.im;

import org.litepal.crud.LitePalSupport;

/**
 * A chat message of a live room, and the stored notice messages (by orderid, read when isClick).
 */
public class Message extends LitePalSupport {

    public String message_id;
    public String type;
    public String from;
    public String to;
    public String body;
    public String nick;
    public String avatar;
    public String newstype;
    public String roomid;
    public String exceptUser;
    public String orderid;
    public boolean isClick;
    public boolean activated;
    public boolean colorAlpha;
}
