/*
 * Extends BaseBean with lebei, days and signDesc, plus a nested LoginSignInfo that has its own
 * fields of the same names. The two sets are stored separately, and setting one does not change
 * the other.
 */
package com.talrera.bean;

public class LoginSignBaseInfo extends BaseBean{

    private String lebei;
    private String days;
    private String signDesc;

    private LoginSignInfo data;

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

    public LoginSignInfo getData() {
        return data;
    }

    public void setData(LoginSignInfo data) {
        this.data = data;
    }
}
