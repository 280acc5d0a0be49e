/*
 * Wraps a single SignRewardResult, with a getter and setter; it stays null until set.
 */
package com.talrera.bean;

public class SignResultInfo {

    private SignRewardResult rewardResult;


    public SignRewardResult getRewardResult() {
        return rewardResult;
    }

    public void setRewardResult(SignRewardResult rewardResult) {
        this.rewardResult = rewardResult;
    }

}
