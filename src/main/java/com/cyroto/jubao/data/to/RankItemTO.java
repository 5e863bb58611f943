/*
 * Holds one ranking entry of ten values describing a user, such as id, nickname, icon, credit,
 * ranks, level and gender, plus a num value. Every field but user_level_id is text, and each is
 * public and also reachable through a getter and setter that touch the same field.
 */
package com.cyroto.jubao.data.to;

public class RankItemTO {

	public String uid;
	public String user_nickname;
	public String user_icon_url;
	public String user_credit;
	/**
	 * user_rank and rank below are separate fields, and the class never derives one from the
	 * other, so each has to be filled on its own.
	 */
	public String user_rank;
	public String rank;
	/**
	 * This is the only numeric field and it is 0 when unset, while user_level next to it stays
	 * text.
	 */
	public int user_level_id;
	public String user_level;
	public String user_gender;
	public String num;
	
	public String getNum() {
		return num;
	}
	public String getRank() {
		return rank;
	}
	public String getUid() {
		return uid;
	}
	public String getUser_credit() {
		return user_credit;
	}
	public String getUser_gender() {
		return user_gender;
	}
	public String getUser_icon_url() {
		return user_icon_url;
	}
	public String getUser_level() {
		return user_level;
	}
	public int getUser_level_id() {
		return user_level_id;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public String getUser_rank() {
		return user_rank;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_credit(String user_credit) {
		this.user_credit = user_credit;
	}
	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}
	public void setUser_icon_url(String user_icon_url) {
		this.user_icon_url = user_icon_url;
	}
	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}
	public void setUser_level_id(int user_level_id) {
		this.user_level_id = user_level_id;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public void setUser_rank(String user_rank) {
		this.user_rank = user_rank;
	}
	
	/**
	 * Leaves user_level_id at 0 and the other nine fields null.
	 */
	public RankItemTO(){};
	/**
	 * Takes ten positional arguments in field order; only the seventh is an int, so a mix-up among
	 * the nine String ones compiles unnoticed.
	 */
	public RankItemTO(String uid, String user_nickname, String user_icon_url,
			String user_credit, String user_rank, String rank,
			int user_level_id, String user_level, String user_gender, String num) {
		super();
		this.uid = uid;
		this.user_nickname = user_nickname;
		this.user_icon_url = user_icon_url;
		this.user_credit = user_credit;
		this.user_rank = user_rank;
		this.rank = rank;
		this.user_level_id = user_level_id;
		this.user_level = user_level;
		this.user_gender = user_gender;
		this.num = num;
	}
	@Override
	public String toString() {
		return "RankItemTO [uid=" + uid + ", user_nickname=" + user_nickname
				+ ", user_icon_url=" + user_icon_url + ", user_credit="
				+ user_credit + ", user_rank=" + user_rank + ", rank=" + rank
				+ ", user_level_id=" + user_level_id + ", user_level="
				+ user_level + ", user_gender=" + user_gender + ", num=" + num
				+ "]";
	}
	
}
