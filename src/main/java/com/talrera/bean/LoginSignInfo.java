/*
 * Holds seven String values: hasSign is a public field read directly, and the other six are
 * private behind plain getters and setters.
 */
package com.talrera.bean;

public class LoginSignInfo {

    /**
     * hasSign has no accessor and stays null until assigned.
     */
    public String hasSign;

    /**
     * These three repeat the names used in LoginSignBaseInfo but are stored separately.
     */
    private String lebei;
    private String days;
    private String signDesc;

    /**
     * tomorrowLebei, totalLebei and vipLebei have the same form as lebei; none is derived from
     * another here.
     */
    private String tomorrowLebei;
    private String totalLebei;
    private String vipLebei;

    public String getVipLebei() {
        return vipLebei;
    }

    public void setVipLebei(String vipLebei) {
        this.vipLebei = vipLebei;
    }

    public String getTotalLebei() {
        return totalLebei;
    }

    public void setTotalLebei(String totalLebei) {
        this.totalLebei = totalLebei;
    }

    public String getTomorrowLebei() {
        return tomorrowLebei;
    }

    public void setTomorrowLebei(String tomorrowLebei) {
        this.tomorrowLebei = tomorrowLebei;
    }

    public String getLebei() {
        return lebei;
    }

    public void setLebei(String lebei) {
        this.lebei = lebei;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
    }



}
