/*
 * Holds a status code and an error message. They are set through the two-argument constructor or
 * the setters, and toString prints both.
 */
package com.cyroto.playsbox.model;

public class CustomTO {

	private int status;
	private String error_msg;
	
	public CustomTO(){
		
	}
	
	public CustomTO(int status,String msg){
		this.status = status;
		this.error_msg = msg;
	}

	public String getError_msg() {
		return error_msg;
	}

	public int getStatus() {
		return status;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "CustomTO [status=" + status + ", error_msg=" + error_msg + "]";
	}
	
}
