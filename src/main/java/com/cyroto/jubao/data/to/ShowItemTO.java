/*
 * Holds one show summary as nine text values: an id, a name, a description, two time values, two
 * picture addresses, a type and lastts. It implements Serializable, and each public field has a
 * getter and setter over the same storage.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class ShowItemTO implements Serializable{

	/**
	 * This is checked against the loading class when an instance is deserialized, so both sides
	 * must share it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * show_id: 展示 id， 
	 * show_name ：展示名称，
	 * show_desc ：展示描述，
	 * show_ts：展示上传时间，
	 * show_modify_ts：展示更新时间， 
	 * show_thumb_pic：展示缩略图地址，
	 * show_pic：展示大图地址,
	 * type : 展示类型
	 */
	  
    public String show_id;
    public String show_name;
    public String show_desc;
    /**
     * show_ts and show_modify_ts are plain text, so ordering by them as strings misleads unless
     * they are parsed first: "9" sorts after "10".
     */
    public String show_ts;
    public String show_modify_ts;
    public String show_thumb_pic;
    public String show_pic;
    public String type;
    /**
     * This is not part of the field list above; like the others it is only stored and returned,
     * never read for meaning here.
     */
    public String lastts;
    
    /**
     * Leaves all nine fields null.
     */
    public ShowItemTO(){};
    /**
     * Takes nine positional String arguments in field order, so a swapped pair compiles and fills
     * the wrong fields.
     */
    public ShowItemTO(String show_id, String show_name, String show_desc,
			String show_ts, String show_modify_ts, String show_thumb_pic,
			String show_pic, String type, String lastts) {
		super();
		this.show_id = show_id;
		this.show_name = show_name;
		this.show_desc = show_desc;
		this.show_ts = show_ts;
		this.show_modify_ts = show_modify_ts;
		this.show_thumb_pic = show_thumb_pic;
		this.show_pic = show_pic;
		this.type = type;
		this.lastts = lastts;
	}
	
	/**
	 * Static; returns the fixed serialization id 1, independent of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	public String getLastts() {
		return lastts;
	}
	public String getShow_desc() {
		return show_desc;
	}
	public String getShow_id() {
		return show_id;
	}
	public String getShow_modify_ts() {
		return show_modify_ts;
	}
	public String getShow_name() {
		return show_name;
	}
	public String getShow_pic() {
		return show_pic;
	}
	public String getShow_thumb_pic() {
		return show_thumb_pic;
	}
	public String getShow_ts() {
		return show_ts;
	}
	public String getType() {
		return type;
	}
	public void setLastts(String lastts) {
		this.lastts = lastts;
	}
	public void setShow_desc(String show_desc) {
		this.show_desc = show_desc;
	}
	public void setShow_id(String show_id) {
		this.show_id = show_id;
	}
	public void setShow_modify_ts(String show_modify_ts) {
		this.show_modify_ts = show_modify_ts;
	}
	public void setShow_name(String show_name) {
		this.show_name = show_name;
	}
	public void setShow_pic(String show_pic) {
		this.show_pic = show_pic;
	}
	public void setShow_thumb_pic(String show_thumb_pic) {
		this.show_thumb_pic = show_thumb_pic;
	}
	public void setShow_ts(String show_ts) {
		this.show_ts = show_ts;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "ShowItemTO [show_id=" + show_id + ", show_name=" + show_name
				+ ", show_desc=" + show_desc + ", show_ts=" + show_ts
				+ ", show_modify_ts=" + show_modify_ts + ", show_thumb_pic="
				+ show_thumb_pic + ", show_pic=" + show_pic + ", type=" + type
				+ ", lastts=" + lastts + "]";
	}
	
}
