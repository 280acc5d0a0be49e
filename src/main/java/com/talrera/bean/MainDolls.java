/*
 * Holds one doll entry's display and pricing data as plain fields, each with a getter and setter,
 * and does no validation or conversion. Prices and amounts (price, priceVip, amount, vip_discount)
 * are kept as Strings. In contrast, h5amount, totalTradingValue, score, catchType and
 * marketingIconId are ints, so callers must parse the text fields before doing arithmetic. Flags
 * are mixed in the same way: isCollection, isFree and revive are Strings, while is_vip is an int.
 * ThematicEntity carries a list of these objects for a themed section.
 */
package com.talrera.bean;

public class MainDolls {



	/**
	 * Public and also exposed through getCapture/setCapture, so it can be changed without going
	 * through the setter.
	 */
	public String capture;
	private int catchType;
	/**
	 * Int fields default to 0 until set, so an unset value cannot be told apart from a real zero.
	 */
	private int h5amount;
	private String isCollection;
	private String isFree;
	private int is_vip;
	private String revive;
	private String vip_discount;
	private int totalTradingValue;
	private String priceVip;
	private String markeIcon;
	private int marketingIconId;
	/**
	 * The id is a String, not a number, so compare it with equals rather than ==.
	 */
	private String dollId;
	private String dollName;
	private String icon;
	/**
	 * Text, not a numeric type: an unset value is null, and any arithmetic needs parsing first.
	 */
	private String price;
	private String amount;
	private String image1;
	private String image2;

	private String dollsize;
	private int score;

	public String getCapture() {
		return capture;
	}

	public void setCapture(String capture) {
		this.capture = capture;
	}

	public int getCatchType() {
		return catchType;
	}

	public void setCatchType(int catchType) {
		this.catchType = catchType;
	}

	public String getDollsize() {
		return dollsize;
	}

	public void setDollsize(String dollsize) {
		this.dollsize = dollsize;
	}

	public int getH5amount() {
		return h5amount;
	}

	public void setH5amount(int h5amount) {
		this.h5amount = h5amount;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public String getRevive() {
		return revive;
	}

	public void setRevive(String revive) {
		this.revive = revive;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getVip_discount() {
		return vip_discount;
	}

	public void setVip_discount(String vip_discount) {
		this.vip_discount = vip_discount;
	}

	public int getTotalTradingValue() {
		return totalTradingValue;
	}

	public void setTotalTradingValue(int totalTradingValue) {
		this.totalTradingValue = totalTradingValue;
	}

	public String getPriceVip() {
		return priceVip;
	}

	public void setPriceVip(String priceVip) {
		this.priceVip = priceVip;
	}

	public String getMarkeIcon() {
		return markeIcon;
	}

	public void setMarkeIcon(String markeIcon) {
		this.markeIcon = markeIcon;
	}

	public int getMarketingIconId() {
		return marketingIconId;
	}

	public void setMarketingIconId(int marketingIconId) {
		this.marketingIconId = marketingIconId;
	}

	public String getDollId() {
		return dollId;
	}

	public void setDollId(String dollId) {
		this.dollId = dollId;
	}

	public String getDollName() {
		return dollName;
	}

	public void setDollName(String dollName) {
		this.dollName = dollName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}
}
