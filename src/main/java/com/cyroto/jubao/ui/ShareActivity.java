/*
 * Presents share targets for one item and sends it through the WeChat, Weibo and QQ clients held
 * by LoginManager. The item's title, text, icon URL, link and flags arrive as intent extras.
 * createContentView reads the extras and settles two pieces of shared state, the link to share and
 * an optional thumbnail bitmap, which every share path then reads; the Weibo path may fill in the
 * bitmap later. A single listener is attached to the four targets and the back text, and
 * onItemClick picks the action by view id. A WeChat send first sets the item id and a shared flag
 * on ShareHelper, and a response with code 0 passed to a() makes ShareHelper report the share.
 */
package com.cyroto.jubao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ApkInstaller;
import com.cyroto.jubao.helper.BitmapUtils;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.NetworkUtil;
import com.cyroto.jubao.helper.ShareHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.jubao.auth.WeiboAuthStore;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ShareActivity extends BaseActivity implements com.sina.weibo.sdk.api.a.f {
	private View rootView;
	private TextView backButton;
	private RelativeLayout promptLayout;
	private LinearLayout wxFriendCircleItem;
	private LinearLayout wxFriendItem;
	private LinearLayout sinaItem;
	private LinearLayout qqItem;
	
	private String shareId;
	private String activityTitle;
	String shareTitle;
	String iconUrl;
	private String newsUrl;
	String shareContent;
	private String shareFrom;
	
	private boolean shareFlag;
	private boolean fromStillsAtlasFlag;
	boolean envelopesFlag;
	
	String shareUrl;
	Bitmap thumbBitmap = null;
	
	Context context;
		
	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		
		return null;
	}

	@Override
	public void onBackPressed() {
		// There are three exits. With shareFlag or envelopesFlag set, the screen just closes and
		// plays the close animation. Otherwise HomeActivity is started first, so a share opened
		// from a screen that finished itself, as registration does, lands on HomeActivity.
		if (shareFlag) {
			finish();
			((Activity) context).overridePendingTransition(0,R.anim.activity_close);
		} else if(envelopesFlag){
			finish();
			((Activity) context).overridePendingTransition(0,R.anim.activity_close);
		}else {
			Intent intent = new Intent(this,HomeActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	private View.OnClickListener clickListener = new ShareItemClickListener(this);
	
	@Override
	protected final View createContentView() {
		context = this ;
		PlaysBoxApp.getInstance().addActivity(this);
		
		getNavigationBar().setLeftButtonClickListener(new ShareBackListener(this));
		
		rootView = View.inflate(this,R.layout.activity_share_layout, null);									
		
		shareId = getIntent().getStringExtra("INTENT_SHARE_ID");
		// Every share this screen reports is of this item, not of the last one shared on WeChat.
		ShareHelper.getInstance().setResId(shareId);
		activityTitle = getIntent().getStringExtra("INTENT_SHARE_ACTIVITY_TITLE");
	    shareTitle = getIntent().getStringExtra("INTENT_SHARE_TITLE");
		iconUrl = getIntent().getStringExtra("INTENT_SHARE_ICONURL");
		newsUrl = getIntent().getStringExtra("INTENT_SHARE_NEWSURL");
		shareContent = getIntent().getStringExtra("INTENT_SHARE_CONTENT");
		shareFrom = getIntent().getStringExtra("INTENT_SHARE_FROM");
		shareFlag = getIntent().getBooleanExtra("INTENT_SHARE_FLAG", false);
		fromStillsAtlasFlag = getIntent().getBooleanExtra("INTENT_FROM_STILLSATLAS_FLAG_KEY", false);
		envelopesFlag = getIntent().getBooleanExtra("INTENT_SHARE_ENVELOPES_FLAG", false);
				
		getNavigationBar().setTitle(activityTitle);
		
		promptLayout = (RelativeLayout) rootView.findViewById(R.id.share_prompt_layout);
		wxFriendCircleItem = (LinearLayout) rootView.findViewById(R.id.share_wx_friend_circle);
		wxFriendItem = (LinearLayout) rootView.findViewById(R.id.share_wx_weixin);
		sinaItem = (LinearLayout) rootView.findViewById(R.id.share_sina);
		qqItem = (LinearLayout) rootView.findViewById(R.id.share_qq);
		backButton = (TextView) rootView.findViewById(R.id.share_back_btn);
		if(StringUtils.isNotEmpty(shareFrom)){
			backButton.setText(shareFrom);
		}
		
		// With shareFlag set, the navigation bar and prompt are hidden but still take their space,
		// because INVISIBLE is used and not GONE.
		if (shareFlag) {
			getNavigationBar().setVisibility(View.INVISIBLE);
			promptLayout.setVisibility(View.INVISIBLE);
		} else {
			promptLayout.setBackgroundColor(context.getResources().getColor(R.color.base_bg));
		}
		
		// The link is chosen in this order: a stills-atlas share uses the icon URL itself as the
		// link, otherwise a non-empty news URL, otherwise the app's share URL resource. For
		// example, the call from registration passes neither the flag nor a news URL, so the app
		// URL is shared.
		shareUrl = getResources().getString(R.string.share_app_url);
		if(fromStillsAtlasFlag){
			shareUrl = iconUrl;
		}else if(StringUtils.isNotEmpty(newsUrl)){
			shareUrl = newsUrl;
		}
		
		
        // The thumbnail is taken only from the image cache, with no download, so it stays null if
        // the icon was never cached. The bundled envelopes icon is used only when the network is
        // down or no icon URL was given, even for envelope shares.
        if(NetworkUtil.isNetworkAvailable(context) && StringUtils.isNotEmpty(iconUrl)){
        	thumbBitmap = ImageLoader2.getCachedBitmap(iconUrl);
        }else if(envelopesFlag){
        	thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.envelopes_share_icon);
        }
	
		backButton.setOnClickListener(clickListener);
		wxFriendCircleItem.setOnClickListener(clickListener);
		wxFriendItem.setOnClickListener(clickListener);
		sinaItem.setOnClickListener(clickListener);
		qqItem.setOnClickListener(clickListener);
		
		return rootView;
	}
	
    /**
     * Index 0 sends a title plus a description with scene 0. Any other index puts the share text
     * alone in the title, leaves no description and sends scene 1. onItemClick passes 1 for the
     * friend-circle item and 0 for the chat item.
     */
    final void shareToWeChat(int index) {
    	// If the WeChat package is not installed, only a toast is shown and ShareHelper is left
    	// untouched.
    	if(!ApkInstaller.isAppInstalled(context, "com.tencent.mm")){
    		//提示信息
    		MessageHelper.getInstance();

    		ToastUtil.show(context, context.getResources()
					.getString(R.string.person_login_for_msn_weixin_no_app));
    	}else{
    		// These values are set before the request is sent and are not cleared here, even if
    		// sendReq fails.
    		ShareHelper.getInstance().setShared(true);
    		ShareHelper.getInstance().setResId(shareId);
    		
    		WXWebpageObject webpage = new WXWebpageObject();
    		webpage.webpageUrl = shareUrl;
    		
    		WXMediaMessage msg = new WXMediaMessage(webpage);
    		if(index == 1){
    			msg.title = shareContent;
    		}else{
    			msg.title = shareTitle;
    			msg.description = shareContent;
    		}
    		    		
    		if(thumbBitmap != null){
    			// The scaled copy is compressed to JPEG at quality 85. If that throws, the failure
    			// is logged and the message goes out with no thumbnail.
    			Bitmap tempBitmap = BitmapUtils.scaleBitmap(thumbBitmap);
        		try {
        			ByteArrayOutputStream baos = new ByteArrayOutputStream();
        			tempBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);        			
        			msg.thumbData = baos.toByteArray();
        			baos.close();
        		} catch(Exception e) {
        			e.printStackTrace();
        			com.tencent.mm.sdk.b.a.a("MicroMsg.SDK.WXMediaMessage", "put thumb failed");        		    
        		}	
    		}
    		    		
    		SendMessageToWX.Req req = new SendMessageToWX.Req();
    		// The current time in milliseconds serves as the transaction string.
    		req.transaction = String.valueOf(System.currentTimeMillis());
    		req.message = msg;
    		req.scene =  (index == 0) ? 0 : 1;
    		//分享到微信
    		LoginManager.getInstance().wxApi.sendReq(req);    		
    	}    		
    }  
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginManager.getInstance().weiboApi.a(intent, this);
    }

	@Override
	public final void a(com.sina.weibo.sdk.api.a.c baseResponse) {
		// Only code 0 counts as success and triggers reportShare. Codes 1 and 2 show the cancel
		// and fail toasts, and any other code is ignored without a message.
		switch (baseResponse.b) {
        case 0:    	
        	ShareHelper.getInstance().reportShare();
        	
        	MessageHelper.getInstance();
        	ToastUtil.show(context, context.getResources()
					.getString(R.string.share_success));
            break;
        case 1:
        	MessageHelper.getInstance();
	    	ToastUtil.show(context, context.getResources()
					.getString(R.string.share_cancel));
            break;
        case 2:
        	MessageHelper.getInstance();
        	ToastUtil.show(context, context.getResources()
					.getString(R.string.share_fail));
            break;
        default:
            break;
        } 
	}

	static void onItemClick(ShareActivity activity, View view) {
		switch (view.getId()) {
		case R.id.share_wx_friend_circle:
			activity.shareToWeChat(1);
			break;
		case R.id.share_wx_weixin:
			activity.shareToWeChat(0);
			break;
		case R.id.share_sina: {
			com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
			TextObject textObject = new TextObject();
			textObject.g = activity.shareContent;
			weiboMessage.a = textObject;
			ImageObject imageObject = new ImageObject();
			// If no thumbnail was loaded at creation, the cache is tried again. A hit is kept in
			// thumbBitmap, so the web page step below and later shares reuse it.
			if (activity.thumbBitmap != null) {
				imageObject.b(activity.thumbBitmap);
			} else if (StringUtils.isNotEmpty(activity.iconUrl)) {
				activity.thumbBitmap = ImageLoader2.getCachedBitmap(activity.iconUrl);
				if (activity.thumbBitmap != null) {
					imageObject.b(activity.thumbBitmap);
				}
			}
			weiboMessage.b = imageObject;
			WebpageObject webpageObject = new WebpageObject();
			// Removing the 4 hyphens from a 36-character random UUID string leaves a 32-character
			// hex id.
			webpageObject.c = UUID.randomUUID().toString().replace("-", "");
			webpageObject.d = activity.shareTitle;
			webpageObject.e = activity.shareContent;
			webpageObject.a = activity.shareUrl;
			if (activity.thumbBitmap != null) {
				// The web page object gets a scaled copy, while the image object above got the
				// full-size bitmap.
				webpageObject.a(BitmapUtils.scaleBitmap(activity.thumbBitmap));
			} else if (StringUtils.isNotEmpty(activity.iconUrl)) {
				activity.thumbBitmap = ImageLoader2.getCachedBitmap(activity.iconUrl);
				if (activity.thumbBitmap != null) {
					webpageObject.a(BitmapUtils.scaleBitmap(activity.thumbBitmap));
				}
			}
			webpageObject.g = "";
			weiboMessage.c = webpageObject;
			com.sina.weibo.sdk.api.a.j request = new com.sina.weibo.sdk.api.a.j();
			request.a = String.valueOf(System.currentTimeMillis());
			request.c = weiboMessage;
			// The auth info object is created but not passed on
			new a_2(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
			// The token is loaded from WeiboAuthStore on every share, and an empty string is used
			// when nothing is stored.
			Oauth2AccessToken accessToken = WeiboAuthStore.loadWeiboToken(activity.getApplicationContext());
			String token = accessToken != null ? accessToken.getToken() : "";
			LoginManager.getInstance().weiboApi.a(activity, request, token, new ShareWeiboListener(activity));
			break;
		}
		case R.id.share_qq: {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", activity.shareTitle);
			params.putString("summary", activity.shareContent);
			params.putString("targetUrl", activity.shareUrl);
			// A remote icon URL wins. A local file is written only for envelope shares that have
			// no icon URL but do have a thumbnail.
			if (StringUtils.isNotEmpty(activity.iconUrl)) {
				params.putString("imageUrl", activity.iconUrl);
			} else if (activity.envelopesFlag && activity.thumbBitmap != null) {
				// Save the thumbnail to external storage so it can be shared by path
				String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
				String filePath = dirPath + activity.context.getResources().getString(R.string.app_name);
				File file = new File(filePath);
				// The folder is made when missing, and the bitmap is written to a file in it.
				if (file.mkdir() || file.isDirectory()) {
					file = new File(file, "envelopes_share.png");
					try {
						// The same file is overwritten on every envelope share, as a PNG at
						// quality 100. An IOException is only printed, and the share goes on.
						file.createNewFile();
						FileOutputStream stream = new FileOutputStream(file);
						activity.thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Only a written file is passed as the image.
				if (file.isFile()) {
					params.putString("imageUrl", file.getAbsolutePath());
				}
			}
			// The app name from resources is added to every QQ share.
			params.putString("appName", activity.context.getResources().getString(R.string.app_name));
			LoginManager.getInstance().qqAuth.a(activity, params, new ShareTencentListener(activity));
			break;
		}
		case R.id.share_back_btn:
			// The back text follows the same three exits as the system back key.
			activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}
