package com.talrera.bean.im;

/**
 * The IM channel the user is bound to.
 */
public class ChanelIq {

    public String channelId;
}
