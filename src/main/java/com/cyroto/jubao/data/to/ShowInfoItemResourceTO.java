/*
 * Holds one resource of a show as twelve text values: type, id, name, author, description, three
 * auxiliary slots, an external URL, two image references and a lastts value. It implements
 * Serializable, and each public field is also reachable through a getter and setter over the same
 * storage. It is the element type of the resources list in ShowInfoItemTO, so serializing that
 * item also serializes these entries, and printing that item prints them.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class ShowInfoItemResourceTO implements Serializable{
	

	/**
	 * This is compared with the loading class when an instance is deserialized; a mismatch makes
	 * reading fail, so the value has to match on the writing and reading sides.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * resource_type:资源类型
     * resource_id: 资源id，
     * resource_name: 资源名称，
     * resource_author: 资源作者，
     * resource_desc: 资源文字描述，
     * resource_aux_info1: 附加信息1，
     * resource_aux_info2: 附加信息2，
     * resource_aux_info3: 附加信息3，
	*/
	public String resource_type;
	public String resource_id;
	public String resource_name;
	public String resource_author;
	public String resource_desc;
	/**
	 * The three auxiliary slots have no meaning fixed by this class; nothing here reads or checks
	 * them.
	 */
	public String resource_aux_info1;
	public String resource_aux_info2;
	public String resource_aux_info3;
	public String resource_external_url;
	public String resource_thumb_img_url;
	/**
	 * resource_pic and lastts are plain text like the rest, and lastts is never parsed or compared
	 * within this class.
	 */
	public String   resource_pic;
	public String   lastts;
	
	/**
	 * Leaves all twelve fields null.
	 */
	public ShowInfoItemResourceTO(){};
	
	/**
	 * Takes twelve positional String arguments in field order; leaving one out fails to compile,
	 * but swapping two, such as resource_name and resource_author, compiles and moves values into
	 * the wrong fields.
	 */
	public ShowInfoItemResourceTO(String resource_type, String resource_id,
			String resource_name, String resource_author,
			String resource_desc, String resource_aux_info1,
			String resource_aux_info2, String resource_aux_info3,
			String resource_external_url, String resource_thumb_img_url,
			String resource_pic, String lastts) {
		super();
		this.resource_type = resource_type;
		this.resource_id = resource_id;
		this.resource_name = resource_name;
		this.resource_author = resource_author;
		this.resource_desc = resource_desc;
		this.resource_aux_info1 = resource_aux_info1;
		this.resource_aux_info2 = resource_aux_info2;
		this.resource_aux_info3 = resource_aux_info3;
		this.resource_external_url = resource_external_url;
		this.resource_thumb_img_url = resource_thumb_img_url;
		this.resource_pic = resource_pic;
		this.lastts = lastts;
	}

	/**
	 * A static accessor for the serialization id; it returns 1 and does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getLastts() {
		return lastts;
	}

	public String getResource_author() {
		return resource_author;
	}

	public String getResource_aux_info1() {
		return resource_aux_info1;
	}

	public String getResource_aux_info2() {
		return resource_aux_info2;
	}

	public String getResource_aux_info3() {
		return resource_aux_info3;
	}

	public String getResource_desc() {
		return resource_desc;
	}

	public String getResource_external_url() {
		return resource_external_url;
	}

	public String getResource_id() {
		return resource_id;
	}

	public String getResource_name() {
		return resource_name;
	}

	public String getResource_pic() {
		return resource_pic;
	}

	public String getResource_thumb_img_url() {
		return resource_thumb_img_url;
	}

	public String getResource_type() {
		return resource_type;
	}

	public void setLastts(String lastts) {
		this.lastts = lastts;
	}

	public void setResource_author(String resource_author) {
		this.resource_author = resource_author;
	}

	public void setResource_aux_info1(String resource_aux_info1) {
		this.resource_aux_info1 = resource_aux_info1;
	}

	public void setResource_aux_info2(String resource_aux_info2) {
		this.resource_aux_info2 = resource_aux_info2;
	}

	public void setResource_aux_info3(String resource_aux_info3) {
		this.resource_aux_info3 = resource_aux_info3;
	}

	public void setResource_desc(String resource_desc) {
		this.resource_desc = resource_desc;
	}

	public void setResource_external_url(String resource_external_url) {
		this.resource_external_url = resource_external_url;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}

	public void setResource_pic(String resource_pic) {
		this.resource_pic = resource_pic;
	}

	public void setResource_thumb_img_url(String resource_thumb_img_url) {
		this.resource_thumb_img_url = resource_thumb_img_url;
	}

	public void setResource_type(String resource_type) {
		this.resource_type = resource_type;
	}

	/**
	 * Prints all twelve fields in declaration order, with null shown as the text null; it is also
	 * reached when ShowInfoItemTO prints its resources list.
	 */
	@Override
	public String toString() {
		return "ShowInfoItemResourceTO [resource_type=" + resource_type
				+ ", resource_id=" + resource_id + ", resource_name="
				+ resource_name + ", resource_author=" + resource_author
				+ ", resource_desc=" + resource_desc + ", resource_aux_info1="
				+ resource_aux_info1 + ", resource_aux_info2="
				+ resource_aux_info2 + ", resource_aux_info3="
				+ resource_aux_info3 + ", resource_external_url="
				+ resource_external_url + ", resource_thumb_img_url="
				+ resource_thumb_img_url + ", resource_pic=" + resource_pic
				+ ", lastts=" + lastts + "]";
	}

}
