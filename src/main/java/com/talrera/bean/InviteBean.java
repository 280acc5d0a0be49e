/*
 * Private fields behind plain getters and setters: five String values, two boolean states and a
 * List of Strings. There is no logic or checking between them.
 */
package com.talrera.bean;

import java.util.List;

public class InviteBean {
    private String inviteAward;
    /**
     * Numeric-looking values such as inviteNum are stored as Strings; any parsing is left to the
     * caller.
     */
    private String inviteNum;
    private String weChatCircleNum;
    /**
     * The boolean getters use the is prefix (isWeChatCircleState, isWeChatFriendState), and both
     * values default to false.
     */
    private boolean weChatCircleState;
    private String weChatFriendNum;
    private boolean weChatFriendState;
    /**
     * Null until set; no empty list is created here.
     */
    private List<String> inviteFriends;

    private String nextCoin;

    public String getNextCoin() {
        return nextCoin;
    }

    public void setNextCoin(String nextCoin) {
        this.nextCoin = nextCoin;
    }

    public String getInviteAward() {
        return inviteAward;
    }

    public void setInviteAward(String inviteAward) {
        this.inviteAward = inviteAward;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getWeChatCircleNum() {
        return weChatCircleNum;
    }

    public void setWeChatCircleNum(String weChatCircleNum) {
        this.weChatCircleNum = weChatCircleNum;
    }

    public boolean isWeChatCircleState() {
        return weChatCircleState;
    }

    public void setWeChatCircleState(boolean weChatCircleState) {
        this.weChatCircleState = weChatCircleState;
    }

    public String getWeChatFriendNum() {
        return weChatFriendNum;
    }

    public void setWeChatFriendNum(String weChatFriendNum) {
        this.weChatFriendNum = weChatFriendNum;
    }

    public boolean isWeChatFriendState() {
        return weChatFriendState;
    }

    public void setWeChatFriendState(boolean weChatFriendState) {
        this.weChatFriendState = weChatFriendState;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this bean. setInviteFriends
     * keeps the given reference in the same way.
     */
    public List<String> getInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(List<String> inviteFriends) {
        this.inviteFriends = inviteFriends;
    }
}
