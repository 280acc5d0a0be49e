/*
 * Wraps an order detail response: a code and message at the top, and under data a single Order
 * with shipping address, logistics and status fields. Order sorts goods_type into three cases: 0
 * is ERP, 1 is tripartite, and 2 or above is virtual, so negative values match none of them. Each
 * doll line in the order uses the OrderDolls type nested in OrderInfo rather than the OrderDolls
 * declared here.
 */
package com.talrera.bean;

import java.util.List;

public class OrderDetailsInfo {

	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public Order order;

		public static class Order {
			public List<OrderInfo.Data.Order.OrderDolls> orderDolls;
			public String logisticsInfo;
			public String submitId;
			public int original;
			public String phone;
			public String addr;
			public String toname;
			public String send_code;
			public int send_time;
			public String re_submitid;
			public String send_id;
			public String send_name;
			public String goods_score;
			public int status;
			public int goods_type;
			public String acceptTime;
			public int addr_time;
			public String comment;
			public String isRmb;
			public int dollnum;
			public String province;
			public String city;
			public String area;
			public double sendMoney;
			public Object status_msg;

			/**
			 * goods_type 2 及以上为虚拟商品
			 */
			public boolean isVirtualGood() {
				try {
					return this.goods_type >= 2;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				return false;
			}

			/**
			 * goods_type 0 为 ERP
			 */
			public boolean isERP() {
				try {
					return this.goods_type == 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			/**
			 * True only for goods_type 1, the case between isERP (0) and isVirtualGood (2 and
			 * above).
			 */
			public boolean isTripartite() {
				try {
					return this.goods_type == 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			public static class OrderDolls {
				public int doll_id;
				public String dollname;
				public int dollnum;
				public int exchange_button;
				public int goods_score;
				public String image1;
				public String send_time;
				public int storage_status;
			}
		}
	}
}
