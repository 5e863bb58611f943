/*
 * Holds one record entry as eight text values: an id, a title, a description, two time values, two
 * picture references and a type. It implements Serializable, and its public fields are mirrored by
 * getters and setters that read and write the same storage.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class RecordItemTO implements Serializable{

   
	/**
	 * This is checked against the loading class when an instance is read back from serialized
	 * form, so both sides must agree on it.
	 */
	private static final long serialVersionUID = 1L;
	public String record_id;
	public String record_title;
	public String record_desc;
	/**
	 * This and record_modify_pts are plain text, so they must be parsed before any ordering by
	 * time, because text order differs from numeric order at unequal lengths: "9" sorts after
	 * "10".
	 */
	public String record_ts;
	public String record_modify_pts;
	public String record_thumb_pic;
	public String record_pic;
	public String record_type;
	
	/**
	 * Leaves all eight fields null.
	 */
	public RecordItemTO(){};
	
	/**
	 * Takes the values as positional arguments in field order, all String, so swapping two
	 * compiles and fills the wrong fields.
	 */
	public RecordItemTO(String record_id, String record_title,
			String record_desc, String record_ts, String record_modify_pts,
			String record_thumb_pic, String record_pic, String record_type) {
		super();
		this.record_id = record_id;
		this.record_title = record_title;
		this.record_desc = record_desc;
		this.record_ts = record_ts;
		this.record_modify_pts = record_modify_pts;
		this.record_thumb_pic = record_thumb_pic;
		this.record_pic = record_pic;
		this.record_type = record_type;
	}
	public String getRecord_desc() {
		return record_desc;
	}
	public String getRecord_id() {
		return record_id;
	}
	public String getRecord_modify_pts() {
		return record_modify_pts;
	}
	public String getRecord_pic() {
		return record_pic;
	}
	public String getRecord_thumb_pic() {
		return record_thumb_pic;
	}
	public String getRecord_title() {
		return record_title;
	}
	public String getRecord_ts() {
		return record_ts;
	}
	public String getRecord_type() {
		return record_type;
	}
	public void setRecord_desc(String record_desc) {
		this.record_desc = record_desc;
	}
	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}
	public void setRecord_modify_pts(String record_modify_pts) {
		this.record_modify_pts = record_modify_pts;
	}
	public void setRecord_pic(String record_pic) {
		this.record_pic = record_pic;
	}
	public void setRecord_thumb_pic(String record_thumb_pic) {
		this.record_thumb_pic = record_thumb_pic;
	}
	public void setRecord_title(String record_title) {
		this.record_title = record_title;
	}
	public void setRecord_ts(String record_ts) {
		this.record_ts = record_ts;
	}
	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}

	@Override
	public String toString() {
		return "RecordItemTO [record_id=" + record_id + ", record_title="
				+ record_title + ", record_desc=" + record_desc
				+ ", record_ts=" + record_ts + ", record_modify_pts="
				+ record_modify_pts + ", record_thumb_pic=" + record_thumb_pic
				+ ", record_pic=" + record_pic + ", record_type=" + record_type
				+ "]";
	}
	
}
