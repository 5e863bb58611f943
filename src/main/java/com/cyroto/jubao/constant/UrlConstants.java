/*
 * Gathers fixed endpoints for Weibo, QQ and WeChat user lookups, plus the app's own web pages.
 */
package com.cyroto.jubao.constant;

import com.cyroto.jubao.helper.StringUtils;
import android.net.Uri;

public interface UrlConstants {
	
	Uri weiboUserUrl = Uri.parse("https://api.weibo.com/2/users/show.json");
	
	Uri qqUserInfoUrl = Uri.parse("https://graph.qq.com/user/get_user_info");
	
	Uri weixinTokenUrl = Uri.parse("https://api.weixin.qq.com/sns/oauth2/access_token");
	
	Uri weixinUserInfoUrl = Uri.parse("https://api.weixin.qq.com/sns/userinfo");
	
	/**
	 * Interface constants are set once, on first use, so each page address keeps the query string
	 * that StringUtils.getUrlParams() returned at that moment.
	 */
	String prizeUrl = "http://www.app-site.example//html/app/app_prize.html?" + StringUtils.getUrlParams();
	
	String aboutUsUrl = "http://www.app-site.example/html/app/app_aboutus.html?" + StringUtils.getUrlParams();
	
	String levelUrl = "http://www.app-site.example/html/app/app_level.html?" + StringUtils.getUrlParams();
	
	String agreementUrl = "http://www.app-site.example/html/app/app_agreement.html?" + StringUtils.getUrlParams();

}
