package com.talrera.bean;

/**
 * An Alipay postage/coin order: the signed order string and the trade number.
 */
public class PayEntity {

    public String ordersign;
    public String out_trade_no;
}
