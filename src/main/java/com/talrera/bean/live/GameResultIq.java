package com.talrera.bean.live;

import com.talrera.module.wawajiLive.GameStartSendIq;

import java.io.Serializable;

/**
 * The result of a round in a room: who played, whether the doll was caught, and the guarantee
 * progress.
 */
public class GameResultIq {

    public String flow;
    public Hit hit;
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;

    public static class Hit implements Serializable {
        public boolean ret;
        public String roomid;
        public String userid;
        public String nick;
        public String avatar;
        public String dollname;
        public String dollicon;
        public String roomFirstCaught;
    }
}
