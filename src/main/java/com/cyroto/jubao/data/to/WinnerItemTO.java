/*
 * Extends CustomTO with a prefix, a suffix and a list of WinnerItemUserlistTO rows; WinnerTO wraps
 * one instance as its data.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class WinnerItemTO extends CustomTO {
	public String prefix;
	public String suffix;
	/**
	 * Starts empty under the no-argument constructor, but the other constructor and setUserlist
	 * store whatever list reference they get, null included.
	 */
	public ArrayList<WinnerItemUserlistTO> userlist = new ArrayList<WinnerItemUserlistTO>();

	public WinnerItemTO() {
		super();
	}

	public WinnerItemTO(String prefix, String suffix,
			ArrayList<WinnerItemUserlistTO> userlist) {
		super();
		this.prefix = prefix;
		this.suffix = suffix;
		this.userlist = userlist;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public ArrayList<WinnerItemUserlistTO> getUserlist() {
		return userlist;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setUserlist(ArrayList<WinnerItemUserlistTO> userlist) {
		this.userlist = userlist;
	}

	/**
	 * The output begins with the label WinnerTO, not this class's name, and embeds the list
	 * through ArrayList.toString, which calls each row's own toString.
	 */
	@Override
	public String toString() {
		return "WinnerTO [prefix=" + prefix + ", suffix=" + suffix
				+ ", userlist=" + userlist + "]";
	}
}
