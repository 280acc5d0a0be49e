/*
 * Holds a card offer's amount and award as strings and its charge type as an int, all read-only
 * through getters.
 */
package com.talrera.bean;

import java.io.Serializable;

/**
 * A week or month card offer.
 */
public class CardInfo implements Serializable {

    private String amount;
    private String awardAmount;
    private int chargeType;

    public String getAmount() {
        return amount;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public int getChargeType() {
        return chargeType;
    }
}
