package com.talrera.bean;

public class OrderEntity {
	public String orderId;      //订单id
	public String submitId;     //娃娃提交id
	public long addrTime;      //提交到出货时间
	/**
	 * isRmb is an int here but a String in OrderDetailsInfo.
	 */
	public int isRmb;           //是否人民币 0->不是，1->是人民币
	public String totalLebei; //本次抓中的娃娃价值
}
