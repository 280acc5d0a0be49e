/*
 * Groups the purchase page content: activity goods and common goods as PurchaseEntity lists, a
 * CardInfo list, and the card type as text.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseData implements Serializable {
	/**
	 * Fully qualified although it is in the same package; it names the same PurchaseEntity as a
	 * plain name would.
	 */
	private List<com.talrera.bean.PurchaseEntity> activityList; //活动商品
	private List<com.talrera.bean.PurchaseEntity> commonList; //普通商品
	private List<CardInfo> cardList; //月卡和周卡
	private String cardType; // 卡的类型

	public List<com.talrera.bean.PurchaseEntity> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<com.talrera.bean.PurchaseEntity> activityList) {
		this.activityList = activityList;
	}

	/**
	 * The accessor names differ from the field: getCardInfo and setCardInfo read and write
	 * cardList.
	 */
	public List<CardInfo> getCardInfo() {
		return cardList;
	}

	public void setCardInfo(List<CardInfo> cardList) {
		this.cardList = cardList;
	}

	public List<com.talrera.bean.PurchaseEntity> getCommonList() {
		return commonList;
	}

	public void setCommonList(List<com.talrera.bean.PurchaseEntity> commonList) {
		this.commonList = commonList;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
