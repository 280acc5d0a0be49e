/*
 * Holds the signed-in user's fields, mostly public so code reads and changes them directly;
 * getters exist for sid, user_id, token and nick, and setters only for nick and avatar.
 */
package com.talrera.bean;

import com.talrera.bean.bean.AlipayAccount;

import java.io.Serializable;

/**
 * The signed-in user (Account.data).
 */
public class Data implements Serializable {

    /**
     * Account.curSid reads this field directly, returning it when App.myAccount and its data are
     * present.
     */
    public String sid;
    public String user_id;
    public String token;
    public String nick;
    public String avatar;
    public String phone;
    public String amount;
    public int isvip;
    public int realVip;
    public long vip_expiry_time;
    public int isSign;
    public int monthCard;
    public int hasMonthCard;
    public int monthAward;
    public boolean isFirstUpdateNick;
    public int updateCoin;
    /**
     * An int, unlike the long register_time and now_time beside it.
     */
    public int last_login_time;
    public long register_time;
    public long now_time;
    public String petLink;
    public String region_version;
    public String stWordVersion;
    public String userRoi;
    public AlipayAccount alipayAccount;

    public String getSid() {
        return sid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
