package com.cyroto.jubao.data.to;

import java.io.Serializable;

/**
 * A Serializable activity item, so it can be passed in Intents and Bundles. Keep serialVersionUID
 * unchanged while the fields stay compatible.
 */
public class ActivityFuliItemTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All fields are kept as strings exactly as received, with no parsing or checks.
	 */
	public String activity_id;
	public String activity_type;
	public String activity_status;
	public String activity_part_method;
	public String activity_name;
	public String activity_desc;
	public String activity_pic;
	public String activity_thumb_pic;
	public String activity_ts;
	public String lastts;

	public ActivityFuliItemTO() {
	}

	/**
	 * The arguments are assigned in declaration order, so callers must pass them in this exact
	 * positional order.
	 */
	public ActivityFuliItemTO(String activity_id, String activity_type, String activity_status,
			String activity_part_method, String activity_name, String activity_desc, String activity_pic,
			String activity_thumb_pic, String activity_ts, String lastts) {
		super();
		this.activity_id = activity_id;
		this.activity_type = activity_type;
		this.activity_status = activity_status;
		this.activity_part_method = activity_part_method;
		this.activity_name = activity_name;
		this.activity_desc = activity_desc;
		this.activity_pic = activity_pic;
		this.activity_thumb_pic = activity_thumb_pic;
		this.activity_ts = activity_ts;
		this.lastts = lastts;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the activity_desc
	 */
	public String getActivity_desc() {
		return activity_desc;
	}

	/**
	 * @return the activity_id
	 */
	public String getActivity_id() {
		return activity_id;
	}

	/**
	 * @return the activity_name
	 */
	public String getActivity_name() {
		return activity_name;
	}

	/**
	 * @return the activity_part_method
	 */
	public String getActivity_part_method() {
		return activity_part_method;
	}

	/**
	 * @return the activity_pic
	 */
	public String getActivity_pic() {
		return activity_pic;
	}

	/**
	 * @return the activity_status
	 */
	public String getActivity_status() {
		return activity_status;
	}

	/**
	 * @return the activity_thumb_pic
	 */
	public String getActivity_thumb_pic() {
		return activity_thumb_pic;
	}

	/**
	 * @return the activity_ts
	 */
	public String getActivity_ts() {
		return activity_ts;
	}

	/**
	 * @return the activity_type
	 */
	public String getActivity_type() {
		return activity_type;
	}

	/**
	 * @return the lastts
	 */
	public String getLastts() {
		return lastts;
	}

	/**
	 * @param activity_desc
	 *            the activity_desc to set
	 */
	public void setActivity_desc(String activity_desc) {
		this.activity_desc = activity_desc;
	}

	/**
	 * @param activity_id
	 *            the activity_id to set
	 */
	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	/**
	 * @param activity_name
	 *            the activity_name to set
	 */
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	/**
	 * @param activity_part_method
	 *            the activity_part_method to set
	 */
	public void setActivity_part_method(String activity_part_method) {
		this.activity_part_method = activity_part_method;
	}

	/**
	 * @param activity_pic
	 *            the activity_pic to set
	 */
	public void setActivity_pic(String activity_pic) {
		this.activity_pic = activity_pic;
	}

	/**
	 * @param activity_status
	 *            the activity_status to set
	 */
	public void setActivity_status(String activity_status) {
		this.activity_status = activity_status;
	}

	/**
	 * @param activity_thumb_pic
	 *            the activity_thumb_pic to set
	 */
	public void setActivity_thumb_pic(String activity_thumb_pic) {
		this.activity_thumb_pic = activity_thumb_pic;
	}

	/**
	 * @param activity_ts
	 *            the activity_ts to set
	 */
	public void setActivity_ts(String activity_ts) {
		this.activity_ts = activity_ts;
	}

	/**
	 * @param activity_type
	 *            the activity_type to set
	 */
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	/**
	 * @param lastts
	 *            the lastts to set
	 */
	public void setLastts(String lastts) {
		this.lastts = lastts;
	}

	@Override
	public String toString() {
		// The label reads ActivityItemTO, not the class name, so log searches should use that
		// text.
		return "ActivityItemTO [activity_id=" + activity_id + ", activity_type=" + activity_type
				+ ", activity_status=" + activity_status + ", activity_part_method=" + activity_part_method
				+ ", activity_name=" + activity_name + ", activity_desc=" + activity_desc + ", activity_pic="
				+ activity_pic + ", activity_thumb_pic=" + activity_thumb_pic + ", activity_ts=" + activity_ts
				+ ", lastts=" + lastts + "]";
	}
}
