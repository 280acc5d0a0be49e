package com.talrera.bean;

public class MainWelfareInfo {
	public String wealthId;
	public int wealthType;//福利类型
	public String icon;//活动图标
	/**
	 * Both times come in the payload, so remaining time is endTime minus nowTime.
	 */
	public long nowTime;//当前时间
	public long endTime;//结束时间
}
