/*
 * Serializable holder of private fields with getters and setters, plus a payByRmb check on
 * pay_type. Some fields are declared after the accessors, which Java allows; their position has no
 * effect.
 */
package com.talrera.bean;

import java.io.Serializable;

public class ExpressEntity implements Serializable {

    /**
     * isSelect defaults to false; its accessors are isSelect and setSelect.
     */
    private boolean isSelect;

    private String return_bet;

    private int pay_type;

    private int appType;

    private int dollAmount;

    /**
     * Returns true only when pay_type is exactly 2. Any other value, including the default 0,
     * gives false.
     */
    public boolean payByRmb() {
        return pay_type == 2;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getReturn_bet() {
        return return_bet;
    }

    public void setReturn_bet(String return_bet) {
        this.return_bet = return_bet;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getDollAmount() {
        return dollAmount;
    }

    public void setDollAmount(int dollAmount) {
        this.dollAmount = dollAmount;
    }

    /**
     * id and the four fields after it are declared at the end of the class; these accessors use
     * them like the others.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    /**
     * is_default is an int, not a boolean.
     */
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    private int id;
    private String postname;
    private String price;
    private String sendname;
    private int is_default;

}
