package com.talrera.bean;

/**
 * The test screen's game start reply: the flow of the new round.
 */
public class StartGameBean {

    public Data data;

    public static class Data {
        public String flow;
    }
}
