/*
 * Holds one red-envelope reward as nine text values, from its type, amount and credit to its
 * wording, action and thumbnail. Fields are public and also have getters and setters over the same
 * storage, and the class does not implement Serializable.
 */
package com.cyroto.jubao.data.to;

public class RedEnvelopesItemTO {

	//红包类型
	public String prize_type;
	// 红包金额
	public String prize_money;
	// 奖励积分
	public String prize_credit;
	// 赠品 id
	public String prize_id;
	// 红包 slogan
	public String prize_slogan;
	// 红包前缀
	public String prize_prefix;
	// 红包后缀
	public String prize_suffix;
	// 红包操作类型
	public String prize_action;    
	//红包缩略图链接
	public String prize_thumb;
	public String getPrize_action() {
		return prize_action;
	}
	public String getPrize_credit() {
		return prize_credit;
	}
	public String getPrize_id() {
		return prize_id;
	}
	/**
	 * Money and credit are both stored as text, so arithmetic needs parsing first; added as
	 * strings, "10" and "5" join into "105" rather than summing to 15.
	 */
	public String getPrize_money() {
		return prize_money;
	}
	public String getPrize_prefix() {
		return prize_prefix;
	}
	public String getPrize_slogan() {
		return prize_slogan;
	}
	public String getPrize_suffix() {
		return prize_suffix;
	}
	public String getPrize_thumb() {
		return prize_thumb;
	}
	public String getPrize_type() {
		return prize_type;
	}
	public void setPrize_action(String prize_action) {
		this.prize_action = prize_action;
	}
	public void setPrize_credit(String prize_credit) {
		this.prize_credit = prize_credit;
	}
	public void setPrize_id(String prize_id) {
		this.prize_id = prize_id;
	}
	public void setPrize_money(String prize_money) {
		this.prize_money = prize_money;
	}
	public void setPrize_prefix(String prize_prefix) {
		this.prize_prefix = prize_prefix;
	}
	public void setPrize_slogan(String prize_slogan) {
		this.prize_slogan = prize_slogan;
	}
	public void setPrize_suffix(String prize_suffix) {
		this.prize_suffix = prize_suffix;
	}
	public void setPrize_thumb(String prize_thumb) {
		this.prize_thumb = prize_thumb;
	}
	public void setPrize_type(String prize_type) {
		this.prize_type = prize_type;
	}
	/**
	 * Leaves all nine fields null until they are set.
	 */
	public RedEnvelopesItemTO(){};
	/**
	 * Takes nine positional String arguments in field order, so any two swapped still compile;
	 * money and credit, for example, would silently trade places.
	 */
	public RedEnvelopesItemTO(String prize_type, String prize_money,
			String prize_credit, String prize_id, String prize_slogan,
			String prize_prefix, String prize_suffix, String prize_action,
			String prize_thumb) {
		super();
		this.prize_type = prize_type;
		this.prize_money = prize_money;
		this.prize_credit = prize_credit;
		this.prize_id = prize_id;
		this.prize_slogan = prize_slogan;
		this.prize_prefix = prize_prefix;
		this.prize_suffix = prize_suffix;
		this.prize_action = prize_action;
		this.prize_thumb = prize_thumb;
	}
	/**
	 * Lists every field by name, and a null shows as the text null.
	 */
	@Override
	public String toString() {
		return "RedEnvelopesItemTO [prize_type=" + prize_type + ", prize_money="
				+ prize_money + ", prize_credit=" + prize_credit
				+ ", prize_id=" + prize_id + ", prize_slogan=" + prize_slogan
				+ ", prize_prefix=" + prize_prefix + ", prize_suffix="
				+ prize_suffix + ", prize_action=" + prize_action
				+ ", prize_thumb=" + prize_thumb + "]";
	}
	
  
}
