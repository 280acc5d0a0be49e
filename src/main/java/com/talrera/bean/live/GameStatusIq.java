/*
 * Carries only a room id string in a public field, with no logic.
 */
package com.talrera.bean.live;

public class GameStatusIq {

    public String roomid;
}
