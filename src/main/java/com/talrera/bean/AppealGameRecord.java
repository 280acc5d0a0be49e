/*
 * Plain record of one game for an appeal, with public mutable fields, start and end times as
 * longs, and the state as an int.
 */
package com.talrera.bean;

public class AppealGameRecord {

    public String machine_id;
    public String selectedId;
    public String user_id;
    public String roomid;
    public String result;
    public String dollname;
    public long start_time;
    public long end_time;
    public String other_content;
    public String icon;
    public String id;
    public int appeal_state;

}
