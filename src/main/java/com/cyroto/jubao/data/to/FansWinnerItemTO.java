/*
 * Holds one user entry with identity, display, level and timestamp fields, all public and each
 * paired with a getter and setter. The seven-argument constructor fills every field at once, while
 * the no-argument one leaves them unset. Lists of these entries are carried by FansiWinnerTO.
 */
package com.cyroto.jubao.data.to;

public class FansWinnerItemTO {
    public String uid;// 用户标识
    public String user_nickname;// 昵称
    public String user_iconurl;// 用户图标
    /**
     * Primitive int, so it reads 0 when never set, while user_level beside it is a String that
     * reads null.
     */
    public int user_level_id;// 等级ID
    public String user_level;// 等级
    public String gender;// 性别
    public String lastts;// 最新timestamp

    public FansWinnerItemTO() {
        super();
    }

    /**
     * Stores each argument as given, with no null or range checks; user_level_id is passed as an
     * int and the rest as Strings.
     */
    public FansWinnerItemTO(String uid, String user_nickname,
            String user_iconurl, int user_level_id, String user_level,
            String gender, String lastts) {
        super();
        this.uid = uid;
        this.user_nickname = user_nickname;
        this.user_iconurl = user_iconurl;
        this.user_level_id = user_level_id;
        this.user_level = user_level;
        this.gender = gender;
        this.lastts = lastts;
    }

    public String getGender() {
        return gender;
    }

    public String getLastts() {
        return lastts;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_iconurl() {
        return user_iconurl;
    }

    public String getUser_level() {
        return user_level;
    }

    public int getUser_level_id() {
        return user_level_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastts(String lastts) {
        this.lastts = lastts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_iconurl(String user_iconurl) {
        this.user_iconurl = user_iconurl;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_id(int user_level_id) {
        this.user_level_id = user_level_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order; for example uid "u1" with nothing else set gives
        // FansWinnerItemTO [uid=u1, user_nickname=null, user_iconurl=null, user_level_id=0,
        // user_level=null, gender=null, lastts=null].
        return "FansWinnerItemTO [uid=" + uid + ", user_nickname="
                + user_nickname + ", user_iconurl=" + user_iconurl
                + ", user_level_id=" + user_level_id + ", user_level="
                + user_level + ", gender=" + gender + ", lastts=" + lastts
                + "]";
    }

}
