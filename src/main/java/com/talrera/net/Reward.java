package com.talrera.net;

/**
 * Reply of task/reward: the balance after the reward.
 */
public class Reward {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String amount;
    }
}
