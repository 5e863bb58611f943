/*
 * Holds one user's profile, credit, check-in counters and level data in public fields, each with a
 * plain getter and setter. Callers fill it field by field after the no-argument constructor, or in
 * one call through the all-fields constructor. UserTO embeds one instance as its data field. No
 * method checks or derives a value: each accessor reads or writes exactly one field, and toString
 * renders them all.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class UserItemTO implements Serializable {
	
	/**
	 * Fixed at 1, so earlier serialized instances still deserialize after edits that Java
	 * serialization treats as compatible, such as adding a field; changing it makes those older
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	public String uid;
	public String unickname;
	public String uiconurl;
	/**
	 * Credit and money are stored as text, not numbers, so a caller comparing or adding them has
	 * to parse them and handle null or non-numeric values itself.
	 */
	public String user_credit;
	public String user_money;
	public String address;
	public String mobile;
	public String email;
	public String realname;
	public String birthday;
	public String qq;
	public String utype;
	public String gender;
	/**
	 * The check-in counters are primitives, so an instance from the no-argument constructor
	 * reports 0 for each, which cannot be told apart from a real zero.
	 */
	public int checkin_today_status;
	public int checkin_today_index;
	public int total_checkin_days;
	public int consecutive_checkin_days_curr_month;
	public String next_level_name;
	/**
	 * next_level_require_credit and highest_credit are strings, unlike the int user_level_id
	 * below, so comparing them with user_credit means parsing both sides.
	 */
	public String next_level_require_credit;
	public String highest_credit;
	public int user_level_id;
	public String user_level;
	
	/**
	 * Leaves every String field null and every int field 0; setters then fill it from that state.
	 */
	public UserItemTO() {
		super();
	}

	/**
	 * Assigns all 22 arguments in declaration order; many neighbouring parameters are Strings, so
	 * two swapped arguments still compile and each value lands in the other's field.
	 */
	public UserItemTO(String uid, String unickname, String uiconurl,
			String user_credit, String user_money, String address,
			String mobile, String email, String realname, String birthday,
			String qq, String utype, String gender, int checkin_today_status,
			int checkin_today_index, int total_checkin_days,
			int consecutive_checkin_days_curr_month, String next_level_name,
			String next_level_require_credit, String highest_credit,
			int user_level_id, String user_level) {
		super();
		this.uid = uid;
		this.unickname = unickname;
		this.uiconurl = uiconurl;
		this.user_credit = user_credit;
		this.user_money = user_money;
		this.address = address;
		this.mobile = mobile;
		this.email = email;
		this.realname = realname;
		this.birthday = birthday;
		this.qq = qq;
		this.utype = utype;
		this.gender = gender;
		this.checkin_today_status = checkin_today_status;
		this.checkin_today_index = checkin_today_index;
		this.total_checkin_days = total_checkin_days;
		this.consecutive_checkin_days_curr_month = consecutive_checkin_days_curr_month;
		this.next_level_name = next_level_name;
		this.next_level_require_credit = next_level_require_credit;
		this.highest_credit = highest_credit;
		this.user_level_id = user_level_id;
		this.user_level = user_level;
	}

	/**
	 * Static accessor for the serialization constant; it always returns 1 and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getCheckin_today_index() {
		return checkin_today_index;
	}

	public int getCheckin_today_status() {
		return checkin_today_status;
	}

	public int getConsecutive_checkin_days_curr_month() {
		return consecutive_checkin_days_curr_month;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getHighest_credit() {
		return highest_credit;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNext_level_name() {
		return next_level_name;
	}

	public String getNext_level_require_credit() {
		return next_level_require_credit;
	}

	public String getQq() {
		return qq;
	}

	public String getRealname() {
		return realname;
	}

	public int getTotal_checkin_days() {
		return total_checkin_days;
	}

	public String getUiconurl() {
		return uiconurl;
	}

	public String getUid() {
		return uid;
	}

	public String getUnickname() {
		return unickname;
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

	public String getUser_money() {
		return user_money;
	}

	public String getUtype() {
		return utype;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCheckin_today_index(int checkin_today_index) {
		this.checkin_today_index = checkin_today_index;
	}

	public void setCheckin_today_status(int checkin_today_status) {
		this.checkin_today_status = checkin_today_status;
	}

	public void setConsecutive_checkin_days_curr_month(
			int consecutive_checkin_days_curr_month) {
		this.consecutive_checkin_days_curr_month = consecutive_checkin_days_curr_month;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHighest_credit(String highest_credit) {
		this.highest_credit = highest_credit;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNext_level_name(String next_level_name) {
		this.next_level_name = next_level_name;
	}

	public void setNext_level_require_credit(String next_level_require_credit) {
		this.next_level_require_credit = next_level_require_credit;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setTotal_checkin_days(int total_checkin_days) {
		this.total_checkin_days = total_checkin_days;
	}

	public void setUiconurl(String uiconurl) {
		this.uiconurl = uiconurl;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnickname(String unickname) {
		this.unickname = unickname;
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

	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	/**
	 * Concatenates every field in declaration order in the form UserItemTO [uid=..., ...]; null
	 * strings print as the word null and ints as decimals, for example user_level_id=3.
	 */
	@Override
	public String toString() {
		return "UserItemTO [uid=" + uid + ", unickname=" + unickname
				+ ", uiconurl=" + uiconurl + ", user_credit=" + user_credit
				+ ", user_money=" + user_money + ", address=" + address
				+ ", mobile=" + mobile + ", email=" + email + ", realname="
				+ realname + ", birthday=" + birthday + ", qq=" + qq
				+ ", utype=" + utype + ", gender=" + gender
				+ ", checkin_today_status=" + checkin_today_status
				+ ", checkin_today_index=" + checkin_today_index
				+ ", total_checkin_days=" + total_checkin_days
				+ ", consecutive_checkin_days_curr_month="
				+ consecutive_checkin_days_curr_month + ", next_level_name="
				+ next_level_name + ", next_level_require_credit="
				+ next_level_require_credit + ", highest_credit="
				+ highest_credit + ", user_level_id=" + user_level_id
				+ ", user_level=" + user_level + "]";
	}
	
}
