package com.cyroto.jubao.data.to;

/**
 * A WeChat user's profile, named as WeChat's user-info call returns it.
 */
public class WeiXinUserInfoTO {

	/**
	 * Field names are the JSON keys; renaming one leaves it null.
	 */
	public String unionid;
	public String nickname;
	public String headimgurl;
	public String sex;
}
