/*
 * Holds one video's id, name, description, two timestamps, picture addresses and play and external
 * addresses, all as strings. Unlike the user classes, its fields are private, so every read and
 * write goes through the getters and setters, and it is not Serializable. VideoTO carries a list
 * of these, and nothing here checks or converts a value.
 */
package com.cyroto.jubao.data.to;

public class VideoItemTO {
	private String video_id;
	private String video_name;
	private String video_desc;
	/**
	 * Both timestamps are strings, so sorting videos by them compares text unless the caller
	 * parses them; this class fixes no format.
	 */
	private String video_ts;
	private String video_modify_ts;
	private String video_thumb_pic;
	private String video_pic;
	private String video_play_url;
	private String video_play_m3u8_url;
	private String video_external_url;

	/**
	 * Leaves all ten fields null.
	 */
	public VideoItemTO() {
		super();
	}

	/**
	 * Takes all ten values in declaration order; every parameter is a String, so swapping two,
	 * such as video_play_url and video_play_m3u8_url, compiles and stores each in the wrong field.
	 */
	public VideoItemTO(String video_id, String video_name, String video_desc,
			String video_ts, String video_modify_ts, String video_thumb_pic,
			String video_pic, String video_play_url,
			String video_play_m3u8_url, String video_external_url) {
		super();
		this.video_id = video_id;
		this.video_name = video_name;
		this.video_desc = video_desc;
		this.video_ts = video_ts;
		this.video_modify_ts = video_modify_ts;
		this.video_thumb_pic = video_thumb_pic;
		this.video_pic = video_pic;
		this.video_play_url = video_play_url;
		this.video_play_m3u8_url = video_play_m3u8_url;
		this.video_external_url = video_external_url;
	}

	public String getVideo_desc() {
		return video_desc;
	}

	public String getVideo_external_url() {
		return video_external_url;
	}

	public String getVideo_id() {
		return video_id;
	}

	public String getVideo_modify_ts() {
		return video_modify_ts;
	}

	public String getVideo_name() {
		return video_name;
	}

	public String getVideo_pic() {
		return video_pic;
	}

	public String getVideo_play_m3u8_url() {
		return video_play_m3u8_url;
	}

	public String getVideo_play_url() {
		return video_play_url;
	}

	public String getVideo_thumb_pic() {
		return video_thumb_pic;
	}

	public String getVideo_ts() {
		return video_ts;
	}

	public void setVideo_desc(String video_desc) {
		this.video_desc = video_desc;
	}

	public void setVideo_external_url(String video_external_url) {
		this.video_external_url = video_external_url;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public void setVideo_modify_ts(String video_modify_ts) {
		this.video_modify_ts = video_modify_ts;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public void setVideo_pic(String video_pic) {
		this.video_pic = video_pic;
	}

	public void setVideo_play_m3u8_url(String video_play_m3u8_url) {
		this.video_play_m3u8_url = video_play_m3u8_url;
	}

	public void setVideo_play_url(String video_play_url) {
		this.video_play_url = video_play_url;
	}

	public void setVideo_thumb_pic(String video_thumb_pic) {
		this.video_thumb_pic = video_thumb_pic;
	}

	public void setVideo_ts(String video_ts) {
		this.video_ts = video_ts;
	}

	/**
	 * Lists every field in declaration order as VideoItemTO [video_id=..., ...], with null fields
	 * printed as null.
	 */
	@Override
	public String toString() {
		return "VideoItemTO [video_id=" + video_id + ", video_name="
				+ video_name + ", video_desc=" + video_desc + ", video_ts="
				+ video_ts + ", video_modify_ts=" + video_modify_ts
				+ ", video_thumb_pic=" + video_thumb_pic + ", video_pic="
				+ video_pic + ", video_play_url=" + video_play_url
				+ ", video_play_m3u8_url=" + video_play_m3u8_url
				+ ", video_external_url=" + video_external_url + "]";
	}
}
