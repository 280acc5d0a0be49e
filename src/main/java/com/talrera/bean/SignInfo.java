package com.talrera.bean;

import java.util.List;

public class SignInfo {
	public int isSign; //用户当月是否已签到：0->未签到 1->已签到
	public int isVip;  //是否vip 0->非vip 1->月卡 2->周卡
	public int hasSignPower;     //是否有补签权限
	public int continueDay;    //“：当前如果未签到 就是前连续签到天数，如果已签到 就是连续签到的总天数
	public String lastUnsign;  //上次未签到发生的日期 格式 2019-07-23
	/**
	 * Per-day sign rules; each entry's type picks video or share sign-in.
	 */
	public List<SignConf> signConf;
}
