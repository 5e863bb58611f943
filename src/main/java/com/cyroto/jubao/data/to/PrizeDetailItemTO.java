/*
 * Holds one prize detail entry as five text values: an id, a name, a description, a thumbnail and
 * a lastts value. Each field is public and also has a getter and setter over the same storage, so
 * reading or writing either way has the same effect.
 */
package com.cyroto.jubao.data.to;

public class PrizeDetailItemTO {

	public String prize_id;
	public String prize_name;
	public String prize_desc;
	public String prize_thumb;
	public String lastts;
	public String getLastts() {
		return lastts;
	}
	public String getPrize_desc() {
		return prize_desc;
	}
	public String getPrize_id() {
		return prize_id;
	}
	public String getPrize_name() {
		return prize_name;
	}
	public String getPrize_thumb() {
		return prize_thumb;
	}
	public void setLastts(String lastts) {
		this.lastts = lastts;
	}
	public void setPrize_desc(String prize_desc) {
		this.prize_desc = prize_desc;
	}
	public void setPrize_id(String prize_id) {
		this.prize_id = prize_id;
	}
	public void setPrize_name(String prize_name) {
		this.prize_name = prize_name;
	}
	public void setPrize_thumb(String prize_thumb) {
		this.prize_thumb = prize_thumb;
	}
	
	/**
	 * Leaves all five fields null until they are set.
	 */
	public PrizeDetailItemTO(){};
	
	/**
	 * The arguments are positional and all String, so passing two in the wrong order still
	 * compiles and silently fills the wrong fields.
	 */
	public PrizeDetailItemTO(String prize_id, String prize_name,
			String prize_desc, String prize_thumb, String lastts) {
		super();
		this.prize_id = prize_id;
		this.prize_name = prize_name;
		this.prize_desc = prize_desc;
		this.prize_thumb = prize_thumb;
		this.lastts = lastts;
	}

	/**
	 * Prints every field by name, and a null field shows as the text null.
	 */
	@Override
	public String toString() {
		return "PrizeDetailItemTO [prize_id=" + prize_id + ", prize_name="
				+ prize_name + ", prize_desc=" + prize_desc + ", prize_thumb="
				+ prize_thumb + ", lastts=" + lastts + "]";
	}
	
}
