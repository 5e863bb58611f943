/*
 * Holds process-wide login state as a lazily created singleton. init loads the cached user from
 * the "appsys.local.dbfile" preferences into currentUser and sets up the SMS, Weibo, QQ and WeChat
 * SDK objects, so it must run before any method that reads context or currentUser. Each login step
 * builds a GET URI and hands it to HttpRequest with its own callback; these callbacks receive this
 * manager and read its context and fields. A successful registration or mobile login ends in
 * saveUser, logout clears the stored uid and the provider preference files, and saveUserToPrefs
 * and readUserFromPrefs keep a separate Base64 serialized user under one key.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.cyroto.jubao.R;
import com.cyroto.jubao.auth.QqAuthStore;
import com.cyroto.jubao.auth.WeiboAuthStore;
import com.cyroto.jubao.auth.WeixinAuthStore;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.QQAuth2AccessTO;
import com.cyroto.jubao.data.to.QQUserInfoTO;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.data.to.WeiboUserInfoTO;
import com.cyroto.jubao.data.to.WeinXinAuth2AccessTO;
import android.net.Uri;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.URLEncoder;

import org.json.JSONObject;

// 单例：保存用户登录信息
public final class LoginManager {
    /**
     * Created lazily by getInstance, and some callbacks reach the same object again through
     * LoginManager.getInstance().
     */
    private static LoginManager instance = null;
    /**
     * Set by init and read by every callback in this package for toasts and preference access, so
     * methods that use it need init to have run first.
     */
    Context context = null;
    /**
     * Replaced by init with values read from preferences, then mirrored field by field by
     * saveUser; isLoggedIn tests its uid.
     */
    public UserItemTO currentUser = null; // 当前用户信息

    /**
     * Read by handleWeiboUserInfo and by fetchOpenUserInfo type 1, which reloads it from
     * WeiboAuthStore only when loadStoredToken is true.
     */
    public Oauth2AccessToken weiboToken; // Weibo 授权信息

    public SsoHandler weiboAuth = null; // Weibo 认证信息
    public a_2 weiboSsoHandler = null; // Weibo SSO
    public com.sina.weibo.sdk.api.a.g weiboApi = null; // Weibo API

    public Tencent qqAuth = null;
    /**
     * Read by handleQqUserInfo for the openid and by fetchOpenUserInfo type 2, which reloads it
     * only when loadStoredToken is true.
     */
    public QQAuth2AccessTO qqAccessToken = null;
    public IWXAPI wxApi = null; // WeiXin API
    /**
     * Overwritten from WeixinAuthStore on every fetchOpenUserInfo call of type 3.
     */
    public WeinXinAuth2AccessTO wxAccessToken = null; // WeiXin 用户授权token
    /**
     * Sent as the code parameter by fetchWeixinAccessToken, so it has to be set before that call.
     */
    public String weixinCode;

    /**
     * Read and cleared by RegisterCallback after a successful registration. An empty value leads
     * to HomeActivity, and "INTENT_FROM_WELFAREINFO_FLAG_KEY" makes the activity return RESULT_OK.
     */
    public String intentFlag; // 跳转进登录页面的类型

    /**
     * Passed together with the secret below to SMSSDK.initSDK in init.
     */
    private static final String SMSSDK_APPKEY = "YOUR_SMSSDK_APP_KEY";
    private static final String SMSSDK_APPSECRET = "YOUR_SMSSDK_APP_SECRET";

    /* 是否登录 */
    public boolean loggedIn = false;

    /**
     * Synchronized so that two threads calling it first still share one instance; it does not call
     * init.
     */
    public synchronized static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Reads the Base64 text that saveUserToPrefs stores under USER_INFO_KEY, decodes it and
     * deserializes a UserItemTO. When the decoded bytes cannot be read as an object, the
     * IOException or ClassNotFoundException is printed and null is returned.
     */
    public static UserItemTO readUserFromPrefs(Context c) {
    	UserItemTO user = null;
        String encoded = PreferenceHelper.getInstance(c).getString("USER_INFO_KEY","");
        byte[] userBytes = Base64.decode(encoded.getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(userBytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bis);
            user = (UserItemTO) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return user;
    }

    // 解析微博用户信息，保存到本地后注册
    static void handleWeiboUserInfo(LoginManager loginManager, BaseActivity activity, JSONObject object) {
        // Needs weiboToken to be set on the singleton, while the preferences are written through
        // the context of the manager passed in. A null parse, a missing screen_name or a missing
        // token shows the login-failed toast instead of registering.
        JsonParser.getInstance();
        WeiboUserInfoTO userInfo = JsonParser.fromJson(object.toString(), WeiboUserInfoTO.class);
        if (getInstance().weiboToken != null && userInfo != null && userInfo.screen_name != null) {
            // 性别：m -> 1，n -> 0，其他 -> 2
            String gender = "0";
            // A null or empty gender keeps the default "0", and any value other than "m" or "n",
            // such as "f", gives "2".
            if (StringUtils.isNotEmpty(userInfo.gender)) {
                String otherGender = userInfo.gender.equals("m") ? "1" : "2";
                gender = userInfo.gender.equals("n") ? "0" : otherGender;
            }
            Context c = loginManager.context;
            if (c != null && userInfo != null) {
                // The raw profile values are cached in "com_weibo_sdk_android", not the mapped
                // gender code; logout clears this file only when a valid Weibo token is stored.
                SharedPreferences.Editor editor = c.getSharedPreferences("com_weibo_sdk_android",
                        Context.MODE_APPEND).edit();
                editor.putString("gender", userInfo.gender);
                editor.putString("screen_name", userInfo.screen_name);
                editor.putString("profile_image_url", userInfo.getProfile_image_url());
                editor.commit();
            }
            // Registers with from "sina" and the token's b() value as openid. mobile and password
            // are null, so register leaves them out of the URL.
            getInstance().register(activity, "sina", getInstance().weiboToken.b(), userInfo.screen_name,
                    userInfo.profile_image_url, null, null, gender);
        } else {
            MessageHelper.getInstance();
            ToastUtil.show(activity, activity.getResources().getString(R.string.login_failed_text));
        }
    }

    // 解析QQ用户信息，保存到本地后注册
    static void handleQqUserInfo(LoginManager loginManager, BaseActivity activity, JSONObject object) {
        // Follows the same path as the Weibo handler, but it needs qqAccessToken on the singleton
        // and a nickname in the profile.
        JsonParser.getInstance();
        QQUserInfoTO userInfo = JsonParser.fromJson(object.toString(), QQUserInfoTO.class);
        if (getInstance().qqAccessToken != null && userInfo != null && userInfo.nickname != null) {
            // 性别：m -> 1，n -> 0，其他 -> 2
            String gender = "0";
            if (StringUtils.isNotEmpty(userInfo.gender)) {
                String otherGender = userInfo.gender.equals("m") ? "1" : "2";
                gender = userInfo.gender.equals("n") ? "0" : otherGender;
            }
            Context c = loginManager.context;
            if (c != null && userInfo != null) {
                // Cached in "com_qq_sdk_android", which logout clears whenever the manager has a
                // context.
                SharedPreferences.Editor editor = c.getSharedPreferences("com_qq_sdk_android",
                        Context.MODE_APPEND).edit();
                editor.putInt("ret", userInfo.getRet());
                editor.putString("nickname", userInfo.getNickname());
                editor.putString("figureurl_qq_2", userInfo.getFigureurl_qq_2());
                editor.putString("gender", userInfo.getGender());
                editor.commit();
            }
            // Registers with from "qq" and the openid of the stored QQ token.
            getInstance().register(activity, "qq", getInstance().qqAccessToken.getOpenid(), userInfo.nickname,
                    userInfo.figureurl_qq_2, null, null, gender);
        } else {
            MessageHelper.getInstance();
            ToastUtil.show(activity, activity.getResources().getString(R.string.login_failed_text));
        }
    }

    // Init
    public final void init(Context c) {
        // init must run before saveUser, logout, saveUserToPrefs and the callbacks, all of which
        // use context. Calling it again discards the current user object and rereads it from
        // preferences.
        context = c;
        currentUser = new UserItemTO();

        // Read user info from local db
        SharedPreferences pref = context.getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE);
        // [用户基本信息]
        currentUser.uid = pref.getString("uid", null);
        // Keys that were never written read as null, and user_level_id reads as 0, so on a fresh
        // install isLoggedIn returns false.
        currentUser.unickname = pref.getString("unickname", null);
        currentUser.uiconurl = pref.getString("uiconurl", null);
        currentUser.user_credit = pref.getString("user_credit", null);
        currentUser.user_level = pref.getString("user_level", null);
        currentUser.user_level_id = pref.getInt("user_level_id", 0);
        // 手机
        currentUser.mobile = pref.getString("mobile", null);
        // 邮箱
        currentUser.email = pref.getString("email", null);
        // 用户类型 [第三方登录...]
        currentUser.utype = pref.getString("utype", null);
        // 用户性别
        currentUser.gender = pref.getString("ugender", null);
        // 物流地址
        currentUser.address = pref.getString("address", null);
        // 真实姓名
        currentUser.realname = pref.getString("realname", null);
        // 生日
        currentUser.birthday = pref.getString("birthday", null);

        // Init sms sdk
        SMSSDK.initSDK(c, SMSSDK_APPKEY, SMSSDK_APPSECRET);
        // new Handler() binds to the calling thread's Looper, so init has to run on a thread that
        // has one, such as the main thread. SmsEventHandler posts SMS SDK events to this handler.
        final Handler handler = new Handler();
        EventHandler eventHandler = new SmsEventHandler(this, handler);
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.getNewFriendsCount();

        // Init Sina Weibo
        weiboSsoHandler = new a_2(c, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        weiboApi = com.sina.weibo.sdk.api.a.p.a(c, "YOUR_WEIBO_APP_KEY");
        weiboApi.a();

        qqAuth = Tencent.a("YOUR_QQ_APP_ID", c);

        // The same WeChat app id creates the API object and is then registered through it.
        wxApi = WXAPIFactory.createWXAPI(c, "YOUR_WEIXIN_APP_ID");
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /* 核心方法：保存用户信息到本地 */
    public final void saveUser(UserItemTO user) {
        // Save user basic info
        SharedPreferences pref = context.getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE);
        // 保存用户UID
        currentUser.uid = user.uid;
        // Each field is copied to currentUser first and then committed with its own edit. A null
        // string removes its key, because putString with null acts as remove, and init later reads
        // that key back as null.
        pref.edit().putString("uid", user.uid).commit();
        // 保存用户昵称
        currentUser.unickname = user.unickname;
        pref.edit().putString("unickname", user.unickname).commit();
        // 保存头像url
        currentUser.uiconurl = user.uiconurl;
        pref.edit().putString("uiconurl", user.uiconurl).commit();
        // 保存积分
        if (StringUtils.isEmpty(user.user_credit)) {
            // Empty credit and level become "0" on the passed-in user as well, so the caller's
            // object is changed too.
            user.user_credit = "0";
        }
        currentUser.user_credit = user.user_credit;
        pref.edit().putString("user_credit", user.user_credit).commit();
        // 保存等级
        if (StringUtils.isEmpty(user.user_level)) {
            user.user_level = "0";
        }
        currentUser.user_level = user.user_level;
        pref.edit().putString("user_level", user.user_level).commit();
        // 保存等级ID
        currentUser.user_level_id = user.user_level_id;
        pref.edit().putInt("user_level_id", user.user_level_id).commit();
        // 保存手机号
        currentUser.mobile = user.mobile;
        // A mobile containing "(" loses its first five characters: for example, "(123)4567"
        // becomes "4567". Only currentUser and the stored value get the shortened form;
        // user.mobile keeps the original.
        if (StringUtils.isNotEmpty(currentUser.mobile) && currentUser.mobile.contains("(")){
            currentUser.mobile = currentUser.mobile.substring(5, currentUser.mobile.length());
        }
        pref.edit().putString("mobile", currentUser.mobile).commit();
        // 保存邮箱
        currentUser.email = user.email;
        pref.edit().putString("email", user.email).commit();
        // 保存用户类型
        currentUser.utype = user.utype;
        pref.edit().putString("utype", user.utype).commit();
        // 保存用户性别
        currentUser.gender = user.gender;
        // Stored under "ugender", the key that init reads back.
        pref.edit().putString("ugender", user.gender).commit();
        // 保存地址
        currentUser.address = user.address;
        pref.edit().putString("address", user.address).commit();
        // 保存真实姓名
        currentUser.realname = user.realname;
        pref.edit().putString("realname", user.realname).commit();
        // 保存生日
        currentUser.birthday = user.birthday;
        pref.edit().putString("birthday", user.birthday).commit();
    }

    /**
     * 微信开放平台
     * 步骤1：获取用户授权AccessToken 
     */
    public final void fetchWeixinAccessToken(final BaseActivity activity) {
        // Builds the GET that exchanges weixinCode for an access token. WeixinTokenCallback stores
        // the reply and continues with fetchOpenUserInfo type 3.
        String tcode = weixinCode;
        // acctoken
        Uri.Builder rb = UrlConstants.weixinTokenUrl.buildUpon();
        rb.appendQueryParameter("appid", "YOUR_WEIXIN_APP_ID");
		rb.appendQueryParameter("secret", "YOUR_WEIXIN_APP_SECRET");
		rb.appendQueryParameter("code", tcode);
		rb.appendQueryParameter("grant_type", "authorization_code");
        Uri uri = rb.build();
        
        HttpRequest request = new HttpRequest(uri);
        request.get(new WeixinTokenCallback(this, activity));
    }

    /**
     * 步骤2：用户授权
     */
    public final void fetchOpenUserInfo(final BaseActivity activity,int loginType,boolean loadStoredToken) {
    	// loginType 1 is Weibo, 2 is QQ and 3 is WeChat; any other value leaves uri null when it
    	// reaches HttpRequest. With loadStoredToken false, types 1 and 2 use the token already
    	// held in the field.
    	Uri uri = null;
    	// 新浪微博
         if (loginType == 1) {
        	 if (loadStoredToken) {
        		 weiboToken = WeiboAuthStore.loadWeiboToken(activity);
        	 }
             String accessToken = weiboToken.getToken();
             String uid = weiboToken.b().toString();
             
             Uri.Builder ubl = UrlConstants.weiboUserUrl.buildUpon();
             ubl.appendQueryParameter("source", "YOUR_WEIBO_APP_KEY");
             ubl.appendQueryParameter("access_token", accessToken);
             ubl.appendQueryParameter("uid", uid);
             uri = ubl.build();
        }else if (loginType == 2) {
            // qq
            if (loadStoredToken) {
        		qqAccessToken = QqAuthStore.loadQqToken(activity);
        	}

            String accessToken = URLEncoder.encode(qqAccessToken.getAccess_token());
            String consumerKey = URLEncoder.encode("YOUR_QQ_APP_ID");
            String openId = URLEncoder.encode(qqAccessToken.getOpenid());

            Uri.Builder ubl = UrlConstants.qqUserInfoUrl.buildUpon();
            ubl.appendQueryParameter("access_token", accessToken);
            ubl.appendQueryParameter("oauth_consumer_key", consumerKey);
            ubl.appendQueryParameter("openid", openId);
            uri = ubl.build();
        }else if (loginType == 3) {
            // wei xin
            wxAccessToken = WeixinAuthStore.loadWeixinToken(activity);
            // Unlike types 1 and 2, this branch always reloads the token from WeixinAuthStore,
            // whatever loadStoredToken says.
            String accessToken = wxAccessToken.getAccess_token();
            String openId = wxAccessToken.getOpenid();

            Uri.Builder ubl = UrlConstants.weixinUserInfoUrl.buildUpon();
            ubl.appendQueryParameter("access_token", accessToken);
            ubl.appendQueryParameter("openid", openId);
            uri = ubl.build();
        }
        HttpRequest request = new HttpRequest(uri);
        request.get(new LoginCallback(this, loginType, activity));
    }

    /**
     * 步骤3：检查相关用户是否存在
     */
    public final void checkUserExist(final BaseActivity activity, Runnable callback,String from,String openid) {
        // Queries jubao_user/check_user_exist and leaves out from and openid when they are null or
        // empty. CheckUserExistCallback runs callback only when the reply status is 0.
        Uri.Builder rb = ApiUrls.apiUrl.buildUpon();
        rb.appendPath("jubao_user");
        rb.appendPath("check_user_exist");
        if(StringUtils.isNotEmpty(from)){
        	rb.appendQueryParameter("from", from);
        }
        if(StringUtils.isNotEmpty(openid)){
        	rb.appendQueryParameter("openid",openid);
        }
        Uri uri = rb.build();

        HttpRequest request = new HttpRequest(uri);
        request.get(new CheckUserExistCallback(this, activity, callback));
    }

    /**
     * 步骤4：手机号登录
     */
    public final void mobileLogin(final BaseActivity activity, String mobile,
                                    String pwd) {
        // Sends the mobile number under the openid parameter, and sends the password only after
        // StringUtils.encodePassword. MobileLoginCallback saves the user and finishes the activity
        // on status 0.
        Uri.Builder rb = ApiUrls.apiUrl.buildUpon();
        rb.appendPath("jubao_user");
        rb.appendPath("mobile_login");
        if (StringUtils.isNotEmpty(mobile)) {
        	rb.appendQueryParameter("openid", mobile);
        }
        if (StringUtils.isNotEmpty(pwd)) {
        	rb.appendQueryParameter("pwd", StringUtils.encodePassword(pwd));
        }
        Uri uri = rb.build();

        HttpRequest request = new HttpRequest(uri);
        request.get(new MobileLoginCallback(this,activity));
    }

    /**
     * 第三方登录
     * 步骤1：注册用户(通过第三方登录类型) 
     */
    public final void register(final BaseActivity activity, final String type,
                               final String openId, final String nick, final String iconUrl,
                               final String mobile, final String password,String gender) {
        // from is always appended, even when empty, while every other parameter is added only when
        // non-empty; the password goes through StringUtils.encodePassword first.
        Uri.Builder rb = ApiUrls.apiUrl.buildUpon();
        rb.appendPath("jubao_user");
        rb.appendPath("register");
        rb.appendQueryParameter("from",type);
        if (StringUtils.isNotEmpty(openId)) {
        	rb.appendQueryParameter("openid",openId);
        }
        if (StringUtils.isNotEmpty(nick)) {
        	rb.appendQueryParameter("nickname",nick);
        }
        if (StringUtils.isNotEmpty(iconUrl)) {
        	rb.appendQueryParameter("iconURL",iconUrl);
        }
        if (StringUtils.isNotEmpty(mobile)) {
        	rb.appendQueryParameter("mobile",mobile);
        }
        if (StringUtils.isNotEmpty(null)) {
        	rb.appendQueryParameter("email", null);
        }
        if (StringUtils.isNotEmpty(password)) {
        	rb.appendQueryParameter("pwd", StringUtils.encodePassword(password));
        }
        if (StringUtils.isNotEmpty(gender)) {
        	rb.appendQueryParameter("gender",gender);
        }
        Uri uri = rb.build();

        HttpRequest request = new HttpRequest(uri);
        // RegisterCallback keeps the type and skips the progress helper when it is "weixin".
        request.get(new RegisterCallback(this, type, activity));
    }

    /**
     * Uses the same openid and encoded pwd parameters as mobileLogin, against
     * jubao_user/mobile_reset_pwd. ResetPasswordCallback finishes the activity on status 0.
     */
    public final void resetPassword(final BaseActivity activity, String mobile, String password) {
        Uri.Builder rb = ApiUrls.apiUrl.buildUpon();
        rb.appendPath("jubao_user");
        rb.appendPath("mobile_reset_pwd");
        if (StringUtils.isNotEmpty(mobile)) {
        	rb.appendQueryParameter("openid",mobile);
        }
        if (StringUtils.isNotEmpty(password)) {
        	rb.appendQueryParameter("pwd", StringUtils.encodePassword(password));
        }
        Uri uri = rb.build();

        HttpRequest request = new HttpRequest(uri);
        request.get(new ResetPasswordCallback(this, activity));
    }

    /**
     * Depends only on currentUser.uid, not on the loggedIn field. After logout sets uid to "" this
     * returns false, and it needs init to have created currentUser.
     */
    public final boolean isLoggedIn() {
        if ((currentUser.uid != null) && !currentUser.uid.equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 退出登录
     * 清空本地第三方登录信息
     */
    public final void logout() {
        // Only the uid key is removed from the local user file, so the other saved fields stay in
        // preferences and in currentUser, yet isLoggedIn turns false.
        SharedPreferences pref = context.getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE);
        pref.edit().remove("uid").commit();
        currentUser.uid = "";
        Context c = context;
        if (c != null) {
            // 微信信息
            SharedPreferences preferences = c.getSharedPreferences("com_weixin_sdk_android",
                    Context.MODE_APPEND);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
        c = context;
        if (c != null) {
			// qq信息
			SharedPreferences preferences = c.getSharedPreferences(
					"com_qq_sdk_android", Context.MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		}
        // The Weibo profile file is cleared only when a stored Weibo token exists and is still
        // valid; the WeChat and QQ files above are cleared whenever context is set.
        Oauth2AccessToken token = WeiboAuthStore.loadWeiboToken(context);
        if (token != null && token.isSessionValid()) {
        	
        	c = context;
            if (c != null) {
            	// 微博信息
                SharedPreferences preferences = c.getSharedPreferences("com_weibo_sdk_android",
                        Context.MODE_APPEND);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
			}
		}
        if (qqAuth != null) {
            qqAuth.a();
		}
    }

    /**
     * 保存用户相关信息到本地
     */
    public final void saveUserToPrefs(UserItemTO userItem) {
        // The old entry is removed before writing. If serialization throws, the trace is printed
        // and the bytes written so far are still encoded and stored. Needs init for context.
        PreferenceHelper.getInstance(context).remove("USER_INFO_KEY");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(userItem);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String data = new String(Base64.encode(bos.toByteArray(),
                Base64.DEFAULT));
        PreferenceHelper.getInstance(context).putString("USER_INFO_KEY", data);
    }
}
