/*
 * Holds one comment record as plain public fields, each with a matching getter and setter, plus a
 * constructor that fills all twelve at once. Nothing is validated or converted: counts, times and
 * identifiers stay as Strings, and only user_level_id and comment_zan are primitives. Instances
 * are collected in the data list of CommentTO.
 */
package com.cyroto.jubao.data.to;

public class CommentItemTO {
    public String comment_uid;// 用户ID
    public String comment_uname;// 用户名
    public String comment_uicon;// 用户头像
    public String comment_content;// 评论内容
    public String comment_time;// 评论时间
    /**
     * Kept as a String, so any arithmetic on it needs parsing first; a null or non-numeric value
     * reaches the caller unchanged.
     */
    public String comment_zan_count;// 点赞数量
    public String comment_id;// 评论ID
    /**
     * Primitive int, so a record built with the no-argument constructor reads 0 here rather than
     * null, and that default looks the same as a real id of 0.
     */
    public int user_level_id;// 用户等级ID
    public String user_level;// 用户等级
    public String comment_user_gender;// 用户性别
    public String lastts;// 最新timestamp
    /**
     * Primitive boolean, false until set; its getter is isComment_zan rather than getComment_zan,
     * following the JavaBean naming rule for boolean properties.
     */
    public boolean comment_zan;// 是否赞过

    /**
     * Leaves every String field null, user_level_id at 0 and comment_zan false; the setters or
     * direct field writes fill them afterwards.
     */
    public CommentItemTO() {
        super();
    }

    /**
     * Parameters follow the field declaration order, not the alphabetical order of the getters and
     * setters, so positional callers must follow this signature; Strings are stored by reference
     * without any checks.
     */
    public CommentItemTO(String comment_uid, String comment_uname,
            String comment_uicon, String comment_content, String comment_time,
            String comment_zan_count, String comment_id, int user_level_id,
            String user_level, String comment_user_gender, String lastts,
            boolean comment_zan) {
        super();
        this.comment_uid = comment_uid;
        this.comment_uname = comment_uname;
        this.comment_uicon = comment_uicon;
        this.comment_content = comment_content;
        this.comment_time = comment_time;
        this.comment_zan_count = comment_zan_count;
        this.comment_id = comment_id;
        this.user_level_id = user_level_id;
        this.user_level = user_level;
        this.comment_user_gender = comment_user_gender;
        this.lastts = lastts;
        this.comment_zan = comment_zan;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getComment_uicon() {
        return comment_uicon;
    }

    public String getComment_uid() {
        return comment_uid;
    }

    public String getComment_uname() {
        return comment_uname;
    }

    public String getComment_user_gender() {
        return comment_user_gender;
    }

    public String getComment_zan_count() {
        return comment_zan_count;
    }

    public String getLastts() {
        return lastts;
    }

    public String getUser_level() {
        return user_level;
    }

    public int getUser_level_id() {
        return user_level_id;
    }

    public boolean isComment_zan() {
        return comment_zan;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setComment_uicon(String comment_uicon) {
        this.comment_uicon = comment_uicon;
    }

    public void setComment_uid(String comment_uid) {
        this.comment_uid = comment_uid;
    }

    public void setComment_uname(String comment_uname) {
        this.comment_uname = comment_uname;
    }

    public void setComment_user_gender(String comment_user_gender) {
        this.comment_user_gender = comment_user_gender;
    }

    public void setComment_zan(boolean comment_zan) {
        this.comment_zan = comment_zan;
    }

    public void setComment_zan_count(String comment_zan_count) {
        this.comment_zan_count = comment_zan_count;
    }

    public void setLastts(String lastts) {
        this.lastts = lastts;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_id(int user_level_id) {
        this.user_level_id = user_level_id;
    }

    @Override
    public String toString() {
        // Joins all twelve fields in declaration order, and null Strings print as "null", so a
        // fresh instance shows comment_uid=null, user_level_id=0 and comment_zan=false.
        return "CommentItemTO [comment_uid=" + comment_uid + ", comment_uname="
                + comment_uname + ", comment_uicon=" + comment_uicon
                + ", comment_content=" + comment_content + ", comment_time="
                + comment_time + ", comment_zan_count=" + comment_zan_count
                + ", comment_id=" + comment_id + ", user_level_id="
                + user_level_id + ", user_level=" + user_level
                + ", comment_user_gender=" + comment_user_gender + ", lastts="
                + lastts + ", comment_zan=" + comment_zan + "]";
    }

}
