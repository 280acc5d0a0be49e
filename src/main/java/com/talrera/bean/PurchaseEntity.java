/*
 * Holds one purchasable product, read through getters, along with public display strings and a
 * list of extra awards. Only the selected flag has a setter, so it is the one value that code here
 * can change after the object is filled. Because the class is Serializable, the whole product can
 * be put into an Intent or a Bundle.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A coin or card product: price in yuan (rmb), coins and bonus coins, pictures and extra awards.
 */
public class PurchaseEntity implements Serializable {

    private String productId;
    /**
     * A float, so a price such as 0.1 is stored only approximately in binary, and exact
     * comparisons can fail.
     */
    private float rmb;
    private int amount;
    private int awardAmount;
    private int chargeType;
    private int chargeStatus;
    private String desc;
    private String icon;
    private String picture;
    private String picture_new;
    /**
     * Screen selection state kept in the product itself; it is not transient, so it is serialized
     * along with the product.
     */
    private boolean selected;
    public String buyTag;
    public String font_color;
    public String original_price;
    public List<ExtAwards> extAwards;

    public String getProductId() {
        return productId;
    }

    public float getRmb() {
        return rmb;
    }

    public int getAmount() {
        return amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getPicture() {
        return picture;
    }

    public String getPicture_new() {
        return picture_new;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
