/*
 * Holds one show's details: four text fields for a name, a description and two images, plus a list
 * of ShowInfoItemResourceTO entries. It implements Serializable, so serializing an instance also
 * writes the resource list and its entries.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowInfoItemTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * show_name：展示名称，
     * show_desc：展示描述，
     * show_thumb：展示缩略图，
     * show_pic：展示大图，
     * resources: 展示所包括的所有资源
	 */
	public String   	 show_name;
	public String   	 show_desc; 
	public String   	 show_thumb;
	public String        show_pic;
	/**
	 * Preset empty so a default instance has a list that is not null; the constructor and
	 * setResourdes replace it with the caller's own list, not a copy, so later changes to that
	 * list show through here.
	 */
	public List<ShowInfoItemResourceTO>   resources = new ArrayList<ShowInfoItemResourceTO>();
	
	
	public ShowInfoItemTO(){};
	
	
	/**
	 * Stores resources as given, so passing null makes getResources return null.
	 */
	public ShowInfoItemTO(String show_name, String show_desc,
			String show_thumb, String show_pic,
			List<ShowInfoItemResourceTO> resources) {
		super();
		this.show_name = show_name;
		this.show_desc = show_desc;
		this.show_thumb = show_thumb;
		this.show_pic = show_pic;
		this.resources = resources;
	}


	public List<ShowInfoItemResourceTO> getResources() {
		return resources;
	}


	public String getShow_desc() {
		return show_desc;
	}


	public String getShow_name() {
		return show_name;
	}


	public String getShow_pic() {
		return show_pic;
	}


	public String getShow_thumb() {
		return show_thumb;
	}


	public void setResourdes(List<ShowInfoItemResourceTO> resources) {
		this.resources = resources;
	}


	public void setShow_desc(String show_desc) {
		this.show_desc = show_desc;
	}


	public void setShow_name(String show_name) {
		this.show_name = show_name;
	}


	public void setShow_pic(String show_pic) {
		this.show_pic = show_pic;
	}


	public void setShow_thumb(String show_thumb) {
		this.show_thumb = show_thumb;
	}


	/**
	 * Prints the list under the label resourdes, expanding each entry through its own toString.
	 */
	@Override
	public String toString() {
		return "ShowInfoItemTO [show_name=" + show_name + ", show_desc="
				+ show_desc + ", show_thumb=" + show_thumb + ", show_pic="
				+ show_pic + ", resourdes=" + resources + "]";
	}
	
}
