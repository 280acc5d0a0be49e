/*
 * Holds a sign-in list with a day count. The day count is text, and hasSign is a public field
 * without accessors.
 */
package com.talrera.bean;

import java.util.List;

public class NewLoginSignBean {
	public String hasSign;
	private String days;
	private List<NewLoginSignInfo> signList;

	public List<NewLoginSignInfo> getSignList() {
		return signList;
	}

	public void setSignList(List<NewLoginSignInfo> signList) {
		this.signList = signList;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}
}
