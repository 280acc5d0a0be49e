package com.talrera.bean.im;

/**
 * A hold-machine purchase took effect; isHttpSend marks one posted after the order query rather
 * than from the IM server.
 */
public class HoldMachineContent {

    public HoldMachine holdMachine;

    public static class HoldMachine {
        public String amount;
        public String effect;
        public String leftTime;
        public boolean isHttpSend;
    }
}
