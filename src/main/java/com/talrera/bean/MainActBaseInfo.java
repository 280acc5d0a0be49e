/*
 * Holds several lists and one FreeInvitation behind private fields with plain getters and setters.
 * No method reads or changes another field, so each value stands alone.
 */
package com.talrera.bean;

import java.util.List;

public class MainActBaseInfo {

    /**
     * hasnew is a String, not a boolean.
     */
    private String hasnew;

    /**
     * activity, share, redPacket and chargeWindow share the ActInfo element type but are separate
     * lists.
     */
    private List<ActInfo> activity;

    private List<ActInfo> share;

    private List<ActInfo> redPacket;

    /**
     * The only field besides hasnew that is not a list; it is null until set.
     */
    private FreeInvitation freeInvitation;

    private List<ExpireCoupon> coupon;

    private List<ActInfo> chargeWindow;

    private List<PurchaseEntity> purchaseItems;


    /**
     * Getters return the stored list itself, so a caller's edits change this object, and a list
     * that was never set reads as null.
     */
    public List<PurchaseEntity> getPurchaseItems() {
        return purchaseItems;
    }

    public void setPurchaseItems(List<PurchaseEntity> purchaseItems) {
        this.purchaseItems = purchaseItems;
    }

    public List<ActInfo> getChargeWindow() {
        return chargeWindow;
    }

    public void setChargeWindow(List<ActInfo> chargeWindow) {
        this.chargeWindow = chargeWindow;
    }

    public FreeInvitation getFreeInvitation() {
        return freeInvitation;
    }

    public void setFreeInvitation(FreeInvitation freeInvitation) {
        this.freeInvitation = freeInvitation;
    }

    public List<ActInfo> getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(List<ActInfo> redPacket) {
        this.redPacket = redPacket;
    }

    public List<ExpireCoupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<ExpireCoupon> coupon) {
        this.coupon = coupon;
    }

    public String getHasnew() {
        return hasnew;
    }

    public void setHasnew(String hasnew) {
        this.hasnew = hasnew;
    }

    public List<ActInfo> getActivity() {
        return activity;
    }

    public void setActivity(List<ActInfo> activity) {
        this.activity = activity;
    }

    public List<ActInfo> getShare() {
        return share;
    }

    public void setShare(List<ActInfo> share) {
        this.share = share;
    }
}
