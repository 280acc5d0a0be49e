/*
 * Static holder for process-wide app state: flow and game info, announcements, flags, a record
 * list and the class name of the activity that last resumed.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.content.Context;

import com.talrera.bean.FlowInfo;
import com.talrera.bean.HomeAnimation;
import com.talrera.module.dolls.Announcement;
import com.talrera.module.wawajiLive.GameState;

import java.util.ArrayList;
import java.util.List;

public class MyContext {
	//该类用于记录当前所在的activity

	public static FlowInfo flowInfo = new FlowInfo();
    public static GameState gameState = new GameState();
    public static List<Announcement.Bulletin> announcement;
	public static boolean needUpdateCredit ;
	static String currentActivityName = "";
	static String pendingActivity = "";

	public static List<Integer> bajiRecord = new ArrayList<>();

	/**
	 * Stores the resumed activity's class name and clears pendingActivity.
	 */
	public static void onResume(Activity activity) {
		currentActivityName = activity.getClass().getName();
		pendingActivity = "";
	}

	/**
	 * Matches by class, so any instance of the class that last resumed counts as current.
	 */
	public static boolean isCurrentAct(Activity activity) {
		return currentActivityName.equals(activity.getClass().getName());
	}

	public static void init(Context context) {
	}

	public static boolean inKefuConversation;
	public static HomeAnimation mHomeAnimation;
}
