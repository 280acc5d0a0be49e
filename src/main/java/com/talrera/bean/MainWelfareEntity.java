/*
 * Groups two MainWelfareInfo entries; each stays null until assigned.
 */
package com.talrera.bean;

public class MainWelfareEntity {
	public MainWelfareInfo newUserWealth;//新人福利
	public MainWelfareInfo downWealth;//下架福利
}
