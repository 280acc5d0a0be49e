package com.talrera.bean;

/**
 * One day's sign rule in SignInfo.signConf; day is a String.
 */
public class SignConf {
	public int type; //签到类型 0->看视频签到 1->分享签到
	public int continueDay;  //连续签到天数
	public String day;   //当月哪一天
}
