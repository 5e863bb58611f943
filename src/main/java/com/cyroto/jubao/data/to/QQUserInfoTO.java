/*
 * Holds a user profile reply: a numeric return code, a nickname, an avatar URL and a gender.
 * Unlike several types beside it, it does not implement Serializable.
 */
package com.cyroto.jubao.data.to;

public class QQUserInfoTO {
	
	public int ret;                   //返回码
	public String nickname;           //用户昵称
	public String figureurl_qq_2 ;     //头像URL
	public String gender;              //性别
	
	/**
	 * Leaves ret at 0 and the three text fields null, so ret alone cannot tell a default instance
	 * from one whose code really was 0.
	 */
	public QQUserInfoTO(){};
	
	public QQUserInfoTO(int ret, String nickname, String figureurl_qq_2,
			String gender) {
		super();
		this.ret = ret;
		this.nickname = nickname;
		this.figureurl_qq_2 = figureurl_qq_2;
		this.gender = gender;
	}
	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}
	public String getGender() {
		return gender;
	}
	public String getNickname() {
		return nickname;
	}
	public int getRet() {
		return ret;
	}
	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	
	@Override
	public String toString() {
		return "QQUserInfoTO [ret=" + ret + ", nickname=" + nickname
				+ ", figureurl_qq_2=" + figureurl_qq_2 + ", gender=" + gender
				+ "]";
	}
	
}
