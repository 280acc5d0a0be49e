package com.talrera.bean;

import com.talrera.module.app.App;

import java.io.Serializable;

/**
 * The login reply; App.myAccount keeps it for the whole session.
 */
public class Account implements Serializable {

    public int code;
    public String msg;
    public Data data;

    /**
     * The session id of the signed-in account, or null when there is none.
     */
    public static String curSid() {
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.sid : null;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
