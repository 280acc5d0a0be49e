package com.talrera.constant;

/**
 * Process-wide values: the device id, the room the user is in and the pending reservation.
 */
public class MyConstants {

    /**
     * 分发地址，由 AppConfig 按服务器地址设置
     */
    public static String DISPATCH_ADDRESS;

    public static String IMEI;

    /**
     * 充值页面请求码
     */
    public static final int ReqBuyCoin = 521;

    /**
     * 当前所在房间
     */
    public static String MY_ENTER_ROOMID;
    /**
     * 本局游戏流水号
     */
    public static String MY_START_FLOW;

    /**
     * 预约信息
     */
    public static String MY_YUYUE_ROOMID_SID;
    public static String MY_YUYUE_ROOMID_SID2;
    public static String MY_YUYUE_ROOMID_SID_GAME;
    public static String MY_YUYUE_MACHINE_SID;
    public static String MY_YUYUE_DOLL_ID;
}
