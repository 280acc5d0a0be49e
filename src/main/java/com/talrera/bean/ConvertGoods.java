package com.talrera.bean;

/**
 * One doll to exchange: the order, the doll and the chosen plan. Sent as JSON, which reads the
 * getters.
 */
public class ConvertGoods {

    private String order_id;
    private String doll_id;
    private int plan_id;
    private int setting_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDoll_id() {
        return doll_id;
    }

    public void setDoll_id(String doll_id) {
        this.doll_id = doll_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getSetting_id() {
        return setting_id;
    }

    public void setSetting_id(int setting_id) {
        this.setting_id = setting_id;
    }
}
