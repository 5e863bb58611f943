/*
 * Holds one prize result as six text values, including whether it was won and its odds, and can be
 * written and read back with Java serialization. The fields are public, with matching getters and
 * setters that reach the same storage.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class PrizeItemTO implements Serializable {

	/**
	 * Each serialized instance carries this value, and reading one back checks it against the
	 * loading class, so both sides must agree on it.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * 	
     * iswin：是否中奖， 
     * prize_id： 赠品id,
     * prize_name： 赠品名称，
     * prize_big_img_url：赠品大图链接, 
     * prize_thumb_img_url：赠品小图链接, 
     * prize_odds：中奖概率
     */
	public String iswin;
	public String prize_id;
	public String prize_name;
	public String prize_big_img_url;
	public String prize_thumb_img_url;
	/**
	 * This is stored as text, as iswin is, so any numeric or yes/no use of either needs parsing
	 * first.
	 */
	public String prize_odds;
	
	/**
	 * Leaves all six fields null.
	 */
	public PrizeItemTO(){};
	/**
	 * Takes the six values in field order, all as String, so a swapped pair compiles and lands in
	 * the wrong fields.
	 */
	public PrizeItemTO(String iswin, String prize_id, String prize_name,
			String prize_big_img_url, String prize_thumb_img_url,
			String prize_odds) {
		super();
		this.iswin = iswin;
		this.prize_id = prize_id;
		this.prize_name = prize_name;
		this.prize_big_img_url = prize_big_img_url;
		this.prize_thumb_img_url = prize_thumb_img_url;
		this.prize_odds = prize_odds;
	}
	public String getIswin() {
		return iswin;
	}
	public String getPrize_big_img_url() {
		return prize_big_img_url;
	}
	public String getPrize_id() {
		return prize_id;
	}
	public String getPrize_name() {
		return prize_name;
	}
	public String getPrize_odds() {
		return prize_odds;
	}
	public String getPrize_thumb_img_url() {
		return prize_thumb_img_url;
	}
	public void setIswin(String iswin) {
		this.iswin = iswin;
	}
	public void setPrize_big_img_url(String prize_big_img_url) {
		this.prize_big_img_url = prize_big_img_url;
	}
	public void setPrize_id(String prize_id) {
		this.prize_id = prize_id;
	}
	public void setPrize_name(String prize_name) {
		this.prize_name = prize_name;
	}
	public void setPrize_odds(String prize_odds) {
		this.prize_odds = prize_odds;
	}
	public void setPrize_thumb_img_url(String prize_thumb_img_url) {
		this.prize_thumb_img_url = prize_thumb_img_url;
	}
	@Override
	public String toString() {
		return "PrizeItemTO [iswin=" + iswin + ", prize_id=" + prize_id
				+ ", prize_name=" + prize_name + ", prize_big_img_url="
				+ prize_big_img_url + ", prize_thumb_img_url="
				+ prize_thumb_img_url + ", prize_odds=" + prize_odds + "]";
	}
	
}
