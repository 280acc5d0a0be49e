/*
 * Describes one doll-machine entry in a list as a serializable bean: the doll's id, name, images
 * and price, the session ids, the room and machine ids, a start flag and the audience count.
 * price, dollName, dollImage, orderd and audience start with non-null defaults, so their getters
 * return a value before any setter runs; the other String fields stay null until set.
 */
package com.talrera.bean;

import java.io.Serializable;

public class WaWaListInfo implements Serializable {

	/**
	 * price and audience are numbers kept as strings and read back as "0" until set.
	 */
	private String	price	= "0";
	private String	dollId;
	private String	doll_cover;
	private String	dollName	= "";
	private String	dollImage	= "";
	private String	sid1;
	private String	sid2;
	private String  game_sid;
	private String	orderd		= "";
	private String	cover;
	// 抓娃娃的状态: 0:准备中 1:排队中 2:游戏中 3:其它
	private int status;
	/**
	 * Public and also exposed through getMachineId and setMachineId, so it can be read or changed
	 * either way.
	 */
	public String machineId;   // 机器id
	private String roomId;
	private boolean isStart;
	private String audience="0"; // 观众
	
	public String getDoll_cover() {
		return doll_cover;
	}

	public void setDoll_cover(String doll_cover) {
		this.doll_cover = doll_cover;
	}

	public String getDollId() {
		return dollId;
	}

	public void setDollId(String dollId) {
		this.dollId = dollId;
	}
	
	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * The boolean accessor pair is named isStart and setStart rather than after the field with a
	 * get prefix.
	 */
	public boolean isStart(){
		return isStart;
	}
	
	public void setStart(boolean isStart){
		this.isStart = isStart;
	}
	
	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}
	
	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDollName() {
		return dollName;
	}

	public void setDollName(String dollName) {
		this.dollName = dollName;
	}

	public String getDollImage() {
		return dollImage;
	}

	public void setDollImage(String dollImage) {
		this.dollImage = dollImage;
	}

	public String getSid1() {
		return sid1;
	}

	public void setSid1(String sid1) {
		this.sid1 = sid1;
	}

	public String getSid2() {
		return sid2;
	}

	public void setSid2(String sid2) {
		this.sid2 = sid2;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * No range check is made, so values outside the 0 to 3 codes named in the field's comment are
	 * stored as given.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getOrderd() {
		return orderd;
	}

	public void setOrderd(String orderd) {
		this.orderd = orderd;
	}

	public String getAudience() {
		return audience;
	}

	public void setAudience(String audience) {
		this.audience = audience;
	}

	public String getGame_sid() {
		return game_sid;
	}

	public void setGame_sid(String game_sid) {
		this.game_sid = game_sid;
	}

}
