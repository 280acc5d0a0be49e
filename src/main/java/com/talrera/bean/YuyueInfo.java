package com.talrera.bean;

/**
 * The user's place in the reservation queue.
 */
public class YuyueInfo {

    private String rank;

    public String getRank() {
        return rank;
    }
}
