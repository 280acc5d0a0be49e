/*
 * Describes one sign-in slot, with accessors for each field plus two status checks derived from
 * signStatus.
 */
package com.talrera.bean;

import java.io.Serializable;

/**
 * Implements Serializable; every field is a String or an int, so default serialization covers
 * them.
 */
public class NewLoginSignInfo implements Serializable{

    private String signId;
    private int isDouble;
    private int signStatus;
    private String title;
    private String signImg;
    private String content;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True only when signStatus is 1. A status of 2 makes isEnable true instead, and any other
     * value makes both false.
     */
    public boolean hasSigned() {
    	return getSignStatus() == 1;
	}

	/**
	 * Reads the field directly, where hasSigned goes through the getter; both see the same value.
	 */
	public boolean isEnable() {
    	return signStatus == 2;
	}
}
