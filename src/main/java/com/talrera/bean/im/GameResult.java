package com.talrera.bean.im;

/**
 * The result of a game round: its flow and whether the doll was caught.
 */
public class GameResult {

    public String flow;
    public boolean hit;
}
