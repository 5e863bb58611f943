/*
 * Holds one row of a winner list: name, time, prize, icon, gender, level text, credit and lastts
 * as public strings, plus the int user_level_id. WinnerItemTO keeps these rows in its userlist and
 * prints each one through this class's toString. Each accessor only reads or writes one field.
 */
package com.cyroto.jubao.data.to;

public class WinnerItemUserlistTO {
	
	public String winner_name;
	public String winner_time;
	public String winner_prize;
	public String winner_icon;
	public String winner_gender;
	public String user_level;
	public String user_credit;
	/**
	 * The only non-string field, so it reads 0, not null, on an instance built with the
	 * no-argument constructor.
	 */
	public int user_level_id;
	public String lastts;
	
	public WinnerItemUserlistTO() {
		super();
	}

	/**
	 * Assigns nine values in declaration order; user_level_id is the only int, so a slip among the
	 * eight String arguments still compiles.
	 */
	public WinnerItemUserlistTO(String winner_name, String winner_time,
			String winner_prize, String winner_icon, String winner_gender,
			String user_level, String user_credit, int user_level_id,
			String lastts) {
		super();
		this.winner_name = winner_name;
		this.winner_time = winner_time;
		this.winner_prize = winner_prize;
		this.winner_icon = winner_icon;
		this.winner_gender = winner_gender;
		this.user_level = user_level;
		this.user_credit = user_credit;
		this.user_level_id = user_level_id;
		this.lastts = lastts;
	}

	public String getLastts() {
		return lastts;
	}

	public String getUser_credit() {
		return user_credit;
	}

	public String getUser_level() {
		return user_level;
	}

	public int getUser_level_id() {
		return user_level_id;
	}

	public String getWinner_gender() {
		return winner_gender;
	}

	public String getWinner_icon() {
		return winner_icon;
	}

	public String getWinner_name() {
		return winner_name;
	}

	public String getWinner_prize() {
		return winner_prize;
	}

	public String getWinner_time() {
		return winner_time;
	}

	public void setLastts(String lastts) {
		this.lastts = lastts;
	}

	public void setUser_credit(String user_credit) {
		this.user_credit = user_credit;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public void setUser_level_id(int user_level_id) {
		this.user_level_id = user_level_id;
	}

	public void setWinner_gender(String winner_gender) {
		this.winner_gender = winner_gender;
	}

	public void setWinner_icon(String winner_icon) {
		this.winner_icon = winner_icon;
	}

	public void setWinner_name(String winner_name) {
		this.winner_name = winner_name;
	}

	public void setWinner_prize(String winner_prize) {
		this.winner_prize = winner_prize;
	}

	public void setWinner_time(String winner_time) {
		this.winner_time = winner_time;
	}

	/**
	 * Prints all nine fields in declaration order as WinnerItemUserlistTO [winner_name=..., ...];
	 * called through WinnerItemTO.toString, the rows appear comma-separated inside square
	 * brackets.
	 */
	@Override
	public String toString() {
		return "WinnerItemUserlistTO [winner_name=" + winner_name
				+ ", winner_time=" + winner_time + ", winner_prize="
				+ winner_prize + ", winner_icon=" + winner_icon
				+ ", winner_gender=" + winner_gender + ", user_level="
				+ user_level + ", user_credit=" + user_credit
				+ ", user_level_id=" + user_level_id + ", lastts=" + lastts
				+ "]";
	}
}
