/*
 * Holds a user's account data as a serializable bean: coupons, VIP state, invitation and task
 * counts, score, amount, benefits and display flags. Most fields are private, each with a plain
 * getter and setter whose name repeats the field name, underscores included. updateCoin,
 * isFirstUpdateNick and isSign are public fields with no accessors.
 */
package com.talrera.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int    coupon_num;
    private long   vip_expiry_time;
    private int    vip;
    private int    inviteNum;
    private String headWearImage;

    private int benefits;
    public int updateCoin;
    public boolean isFirstUpdateNick;
    public int isSign;

    public int getBenefits() {
        return benefits;
    }

    public void setBenefits(int benefits) {
        this.benefits = benefits;
    }

    /**
     * Reads score, which is declared further down; in Java a method can use a field declared later
     * in the class.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    // 是否显示抓娃娃邀请
    private int isShowInvite ; // "isShowInvite":1, 是否显示抓娃娃邀请 1：显示 0：隐藏
     /**
      * Has no unit conversion here; the value is stored and returned exactly as set.
      */
     private long exchangeExpiredTime;
     private int score;

     private int amount;

    public String getHeadWearImage() {
        return headWearImage;
    }

    public void setHeadWearImage(String headWearImage) {
        this.headWearImage = headWearImage;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * By the field's comment, 1 shows the doll-catching invite and 0 hides it; the accessor passes
     * the int through without checking it.
     */
    public int getIsShowInvite() {
        return isShowInvite;
    }

    public void setIsShowInvite(int isShowInvite) {
        this.isShowInvite = isShowInvite;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }


    public long getVip_expiry_time() {
        return vip_expiry_time;
    }

    public void setVip_expiry_time(long vip_expiry_time) {
        this.vip_expiry_time = vip_expiry_time;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public long getExchangeExpiredTime() {
        return exchangeExpiredTime;
    }

    public void setExchangeExpiredTime(long exchangeExpiredTime) {
        this.exchangeExpiredTime = exchangeExpiredTime;
    }

	/**
	 * Declared after most accessors; it has its own getter and setter, like the other private
	 * fields.
	 */
	private int taskNum;

	public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }
}
