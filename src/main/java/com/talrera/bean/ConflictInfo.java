package com.talrera.bean;

/**
 * Posted when the account signed in elsewhere.
 */
public class ConflictInfo {

    public boolean conflict;
    public String msg;

    public boolean isConflict() {
        return conflict;
    }
}
