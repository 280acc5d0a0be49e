/*
 * Holds a point card count and an inviting-award count as ints; invitingAwards has a getter but no
 * setter.
 */
package com.talrera.bean;

public class PointCardInfo {
    private int pointcard;
    private int invitingAwards;

    public int getPointcard() {
        return pointcard;
    }

    public void setPointcard(int pointcard) {
        this.pointcard = pointcard;
    }

    public int getInvitingAwards() {
        return invitingAwards;
    }
}
