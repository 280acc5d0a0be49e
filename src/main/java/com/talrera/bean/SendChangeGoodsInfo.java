package com.talrera.bean;

/**
 * One exchanged doll in the request body; an empty order_id marks a row with no plan chosen.
 */
public class SendChangeGoodsInfo {

    public String order_id;
    public String doll_id;
    public int plan_id;
    public int setting_id;
}
