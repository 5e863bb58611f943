package com.cyroto.jubao.data.to;

/**
 * A banner entry. resource_id, resource_type and resource_action are kept as raw strings for the
 * caller to interpret.
 */
public class BannerItemTO {
	
	public String banner_name;
	public String banner_desc;
	public String banner_pic;
	public String banner_resource_id;
	public String banner_resource_type;
	public String banner_resource_action;
	public String banner_extra_info;

	public BannerItemTO() {
	}

	/**
	 * The arguments are assigned in declaration order with no validation.
	 */
	public BannerItemTO(String banner_name, String banner_desc, String banner_pic, String banner_resource_id,
			String banner_resource_type, String banner_resource_action, String banner_extra_info) {
		super();
		this.banner_name = banner_name;
		this.banner_desc = banner_desc;
		this.banner_pic = banner_pic;
		this.banner_resource_id = banner_resource_id;
		this.banner_resource_type = banner_resource_type;
		this.banner_resource_action = banner_resource_action;
		this.banner_extra_info = banner_extra_info;
	}

	/**
	 * @return the banner_desc
	 */
	public String getBanner_desc() {
		return banner_desc;
	}

	/**
	 * @return the banner_extra_info
	 */
	public String getBanner_extra_info() {
		return banner_extra_info;
	}

	/**
	 * @return the banner_name
	 */
	public String getBanner_name() {
		return banner_name;
	}

	/**
	 * @return the banner_pic
	 */
	public String getBanner_pic() {
		return banner_pic;
	}

	/**
	 * @return the banner_resource_action
	 */
	public String getBanner_resource_action() {
		return banner_resource_action;
	}

	/**
	 * @return the banner_resource_id
	 */
	public String getBanner_resource_id() {
		return banner_resource_id;
	}

	/**
	 * @return the banner_resource_type
	 */
	public String getBanner_resource_type() {
		return banner_resource_type;
	}

	/**
	 * @param banner_desc
	 *            the banner_desc to set
	 */
	public void setBanner_desc(String banner_desc) {
		this.banner_desc = banner_desc;
	}

	/**
	 * @param banner_extra_info
	 *            the banner_extra_info to set
	 */
	public void setBanner_extra_info(String banner_extra_info) {
		this.banner_extra_info = banner_extra_info;
	}

	/**
	 * @param banner_name
	 *            the banner_name to set
	 */
	public void setBanner_name(String banner_name) {
		this.banner_name = banner_name;
	}

	/**
	 * @param banner_pic
	 *            the banner_pic to set
	 */
	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}

	/**
	 * @param banner_resource_action
	 *            the banner_resource_action to set
	 */
	public void setBanner_resource_action(String banner_resource_action) {
		this.banner_resource_action = banner_resource_action;
	}

	/**
	 * @param banner_resource_id
	 *            the banner_resource_id to set
	 */
	public void setBanner_resource_id(String banner_resource_id) {
		this.banner_resource_id = banner_resource_id;
	}

	/**
	 * @param banner_resource_type
	 *            the banner_resource_type to set
	 */
	public void setBanner_resource_type(String banner_resource_type) {
		this.banner_resource_type = banner_resource_type;
	}

	@Override
	public String toString() {
		return "BannerItemTO [banner_name=" + banner_name + ", banner_desc=" + banner_desc + ", banner_pic="
				+ banner_pic + ", banner_resource_id=" + banner_resource_id + ", banner_resource_type="
				+ banner_resource_type + ", banner_resource_action=" + banner_resource_action + ", banner_extra_info="
				+ banner_extra_info + "]";
	}
}
