package com.talrera.module.wawajiLive;

/**
 * The &lt;query xmlns="jabber:iq:doll:gameStart"&gt; of a start-game iq. The request carries req
 * ("StartNew"); the reply carries flow, amount (balance), revive info, the put-doll clock and the
 * guarantee progress.
 */
public class GameStartQuery {

    public String xmlns;
    public String req;
    public String flow;
    public String amount;
    public String revive_amount;
    public String revive_title;
    public int callMachineLeftTime;
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;

    @Override
    public String toString() {
        return "GameStartQuery{xmlns='" + xmlns + "', req='" + req + "', flow='" + flow + "', amount='" + amount
                + "', revive_amount='" + revive_amount + "', callMachineLeftTime=" + callMachineLeftTime
                + ", guaranteeCatch=" + guaranteeCatch + "}";
    }
}
