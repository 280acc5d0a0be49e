package com.talrera.module.wawajiLive;

/**
 * 开始游戏 iq: sent with type "set", answered by the server with type "result" (started) or
 * "error" (see {@link GameStartError}).
 */
public class GameStartSendIq {

    public String id;
    public String type;
    public String from;
    public String to;
    public String roomid;
    public GameStartQuery query;
    public GameStartError error;

    /**
     * 保夹进度: currentTradingValue of totalTradingValue; tradingCatch is 1 when this round was a
     * guaranteed catch.
     */
    public static class GuaranteeCatch {
        public int currentTradingValue;
        public int totalTradingValue;
        public int tradingCatch;

        @Override
        public String toString() {
            return "GuaranteeCatch{" + currentTradingValue + "/" + totalTradingValue + ", tradingCatch=" + tradingCatch + "}";
        }
    }

    @Override
    public String toString() {
        return "GameStartSendIq{id='" + id + "', type='" + type + "', from='" + from + "', to='" + to
                + "', roomid='" + roomid + "', query=" + query + ", error=" + error + "}";
    }
}
