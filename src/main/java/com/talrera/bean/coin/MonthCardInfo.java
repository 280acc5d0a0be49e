package com.talrera.bean.coin;

/**
 * One day of a card: its number and its state.
 */
public class MonthCardInfo {

    public String num;
    public int status;
}
