package com.talrera.bean;

public class MonthCadDotInfo {
	public int monthAward; // 当日月卡奖励金币数量
	public int hasMonthCard;//是否有月卡或月卡补给
	/**
	 * weekCard and monthCard use the same 0 to 3 status scale.
	 */
	public int weekCard;//得到周卡的状态：0->没有周卡 1->拥有周卡并且没有领取补给，2-》拥有周卡并且领取了补给 3-》领取了补给，周卡已到期
	public int monthCard;//得到月卡的状态：0->没有月卡 1->拥有月卡并且没有领取补给，2-》拥有月卡并且领取了补给 3-》领取了补给，月卡已到期
	public int isSign;   //是否已经领取补给 0->未领取 1->已领取
}
