/*
 * Describes one sign-in reward: its type, name, count, icon, button text, link, record id,
 * probability and coupon details. Every field has a getter and setter except id. The id and prob
 * fields are boxed Integers and can be null, while the other numeric fields are primitive ints
 * that default to 0. The award_id field is a String, kept separate from the Integer id.
 */
package com.talrera.bean;

public class SignRewardResult {

	/**
	 * award_type : 奖励类型
	 * award_name : 奖励名字
	 * award_num : 奖励数量
	 * icon : 图标
	 * button : 名字
	 * href : 跳转链接
	 * id : 记录id
	 */

	private String award_type;
	private String award_id;
	private String award_name;
	private int award_num;
	private String icon;
	private String button;
	private String href;
	/**
	 * No getter or setter exists for this field, so code outside this class cannot read it through
	 * normal calls.
	 */
	private Integer id;
	/**
	 * Boxed, so getProb may return null; unboxing that into an int throws NullPointerException.
	 */
	private Integer prob;
	private int isDoule;
	private int coupon_exdition;
	private int coupon_extra;
	private int coupon_expire_time;
	private String android_buy_id;

	public String getAward_type() {
		return award_type;
	}

	public void setAward_type(String award_type) {
		this.award_type = award_type;
	}

	public String getAward_id() {
		return award_id;
	}

	public void setAward_id(String award_id) {
		this.award_id = award_id;
	}

	public String getAward_name() {
		return award_name;
	}

	public void setAward_name(String award_name) {
		this.award_name = award_name;
	}

	public int getAward_num() {
		return award_num;
	}

	public void setAward_num(int award_num) {
		this.award_num = award_num;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public Integer getProb() {
		return prob;
	}

	public void setProb(Integer prob) {
		this.prob = prob;
	}

	public int getIsDoule() {
		return isDoule;
	}

	public void setIsDoule(int isDoule) {
		this.isDoule = isDoule;
	}

	public int getCoupon_exdition() {
		return coupon_exdition;
	}

	public void setCoupon_exdition(int coupon_exdition) {
		this.coupon_exdition = coupon_exdition;
	}

	public int getCoupon_extra() {
		return coupon_extra;
	}

	public void setCoupon_extra(int coupon_extra) {
		this.coupon_extra = coupon_extra;
	}

	public int getCoupon_expire_time() {
		return coupon_expire_time;
	}

	public void setCoupon_expire_time(int coupon_expire_time) {
		this.coupon_expire_time = coupon_expire_time;
	}

	public String getAndroid_buy_id() {
		return android_buy_id;
	}

	public void setAndroid_buy_id(String android_buy_id) {
		this.android_buy_id = android_buy_id;
	}

	public class SignBuyId {
		public String andriod;
	}
}
