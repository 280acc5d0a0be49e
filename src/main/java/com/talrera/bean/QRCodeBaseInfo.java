/*
 * Extends BaseBean with a data payload holding an invite code, a coin amount, an invite picture
 * address and one further URL.
 */
package com.talrera.bean;

public class QRCodeBaseInfo extends BaseBean {
	private QRCodeInfo data;

	public QRCodeInfo getData() {
		return data;
	}

	public void setData(QRCodeInfo data) {
		this.data = data;
	}

	/**
	 * Inner, not static, so each QRCodeInfo is tied to an enclosing QRCodeBaseInfo instance and
	 * cannot be created without one.
	 */
	public class QRCodeInfo {
		private String inviteCode;      //邀请码
		/**
		 * Text, so callers must parse it before any counting.
		 */
		private String amount;          //金币数量
		private String invitePicture;   //邀请二维码地址
		private String worldCupUrl;

		public String getWorldCupUrl() {
			return worldCupUrl;
		}

		public void setWorldCupUrl(String worldCupUrl) {
			this.worldCupUrl = worldCupUrl;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getInviteCode() {
			return inviteCode;
		}

		public void setInviteCode(String inviteCode) {
			this.inviteCode = inviteCode;
		}

		public String getInvitePicture() {
			return invitePicture;
		}

		public void setInvitePicture(String invitePicture) {
			this.invitePicture = invitePicture;
		}
	}
}
