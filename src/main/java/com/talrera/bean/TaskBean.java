package com.talrera.bean;

import java.util.List;

public class TaskBean {

	/**
	 * code : 200
	 * msg :
	 * data : [{"id":1,"award_type":"coin","target":"!","link_url":"app://signIn","current":"!","award_coin":80,"status":1,"task_name":"每日签到session","task_list_id":1,"task_type":1,"sub_type":1,"icon":"/images/home.png","username":null,"vip_time":null},{"id":2,"award_type":"coin","target":"!","link_url":"app://","current":"!","award_coin":10,"status":1,"task_name":"通过首次抓取起","task_list_id":1,"task_type":1,"sub_type":1,"icon":"/images/home.png","username":null,"vip_time":null}]
	 */

	public int code;
	public String msg;
	public List<Data> data;

	public static class Data {
		/**
		 * id : 1
		 * award_type : coin
		 * target : !
		 * link_url : app://signIn
		 * current : !
		 * award_coin : 80
		 * status : 1
		 * task_name : 每日签到session
		 * task_list_id : 1
		 * task_type : 1
		 * sub_type : 1
		 * icon : /images/home.png
		 * username : null
		 * vip_time : null
		 */

		public String id;
		public String award_type;
		public String target;
		public String link_url;
		public String current;
		public int award_coin;
		public int status;
		public String task_name;
		public int task_list_id;
		public int task_type;
		public int sub_type;
		public String icon;
		public int username; //任务已完成次数
		public int vip_time;
		public Object award_id;   //侨批兑换码ID
		public boolean isShowHead;

		public String getStateDescribe() {
			String describe = "";
			if (status == 1 && link_url.equals("app://signIn")) {
				describe = "签到";
			} else if (status == 1) {
				describe = "领取";
			} else if (status == 2) {
				describe = "去完成";
			} else if (status == 3 && link_url.equals("app://signIn")) {
				describe = "已签到";
			} else if (status == 3) {
				describe = "已领取";
			}
			return describe;
		}

		public String getStateColor() {
			String describe = "";
			if (status == 1) {
				describe = "#5FDD11";
			} else if (status == 2) {
				describe = "#FFBB4A";
			} else if (status == 3) {
				describe = "#CCCCCC";
			}
			return describe;
		}

		/**
		 * Sign-in tasks with status 1 or 3 get a fixed label. All others build 赠 plus a count plus
		 * a unit: award_type coin with award_coin 80 gives 赠80金币. For vip, vip_time is treated as
		 * seconds: 172800 / 60 / 60 / 24 = 2 gives 赠2天会员, and integer division drops any partial
		 * day. An unknown award_type leaves the unit empty, giving just 赠80.
		 */
		public String getAwardDescribe() {
			String describe = "";
			if (status == 1 && link_url.equals("app://signIn")) {
				return "待签到";
			} else if (status == 3 && link_url.equals("app://signIn")) {
				return "已签到";
			} else {
				if (award_type.equals("coin")) {
					describe = "金币";
				} else if (award_type.equals("vip")) {
					int day = 0;
					try {
						day = vip_time / 60 / 60 / 24;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "赠" + day + "天会员";
				} else if (award_type.equals("charge")) {
					describe = "优惠券";
				} else if (award_type.equals("express")) {
					describe = "包邮券";
				}
			}
			return "赠" + award_coin + describe;
		}
	}

}
