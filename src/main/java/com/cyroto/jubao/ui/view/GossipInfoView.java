/*
 * Builds the content area of an article screen: a WebView that renders the article HTML, a row of
 * related activity entries, and a red-envelope icon shown when the article carries a gift. The
 * constructor inflates the layout, sets up the WebView with a JavaScript bridge named jsObj and a
 * client that runs the caller's Runnable when a page finishes, and turns the article's picture
 * JSON into the image list used by the gallery. Tapping the icon while logged in requests gift
 * info from get_gift, and a reused AlertDialog then shows it; its submit button calls
 * confirm_gift, and a status of 0 opens the share screen. mReceiveStatus, mRedEnvelopesItemTO,
 * mReceiveEnvelopesFlag and mAlertDialog carry state between these steps, so the info request must
 * succeed before the dialog or the confirm call can do anything.
 */
package com.cyroto.jubao.ui.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.database.ArticleInfoDao;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.ActivityFuliTO;
import com.cyroto.jubao.data.to.ArticleInfoItemTO;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.ImagesItemTO;
import com.cyroto.jubao.data.to.ImagesTO;
import com.cyroto.jubao.data.to.RedEnvelopesItemTO;
import com.cyroto.jubao.data.to.RedEnvelopesTO;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ShareHelper;
import com.cyroto.jubao.helper.StringUtils;
import android.net.Uri;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.GossipActivity;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.ShareActivity;
import com.cyroto.jubao.ui.StillsAtlasActivity;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.jubao.ui.widget.LoadingDialog;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章内容区;
 */
public class GossipInfoView {

    /**
     * Host activity; its getHelper() supplies the loading indicator shown around each gift
     * request, and it starts every Intent built here.
     */
    BaseActivity mContext;

    private View mRootView;

    /**
     * Related activity views are appended here by loadRelevantInfoData and never removed.
     */
    private LinearLayout mDynamicRelevantLayout;
    private WebView mWebView;

    private TextView mRelevantTitlePrompt;
    private TextView mRelevantTitle;
    private LinearLayout mRelevantTitleLayout;

    /**
     * Made visible only when mHasGift is true.
     */
    private ImageView mRedEnvelopes;
    ArticleItemTO mArticleItemTO;
    /**
     * Run by MyWebViewClient each time a page finishes loading; may be null, in which case nothing
     * runs.
     */
    Runnable mRunnable;
    /**
     * Set by setWebViewParams so the WRAP_CONTENT height replaces the screen-height params from
     * initView only once.
     */
    private boolean mInitParamsFlag;
    /**
     * Null until showEnvelopesDialog first builds the dialog, and set back to null whenever the
     * dialog is closed, so the next show inflates a new one.
     */
    AlertDialog mAlertDialog;
    private TextView mEnvelopesDialogSlogan;//口号
    private TextView mEnvelopesDialogPrefix;//前缀
    private TextView mEnvelopesDialogNum;//红包数量
    private TextView mEnvelopesDialogType;//红包单位（学币，金额）
    /**
     * These dialog views stay null until initEnvelopesDialog runs.
     */
    private TextView mEnvelopesDialogAction;
    private TextView mEnvelopesDialogSuffix;
    private ImageView mEnvelopesDialogBtnCancel;
    private ImageView mEnvelopesDialogBtnShare;
    private LinearLayout mEnvelopesDialogSuccesPrompt;
    Button mEnvelopesDialogSumbit;
    /**
     * True only when the hasGift argument is exactly "1"; null, empty or any other text gives
     * false.
     */
    private boolean mHasGift;
    /**
     * Set when get_gift returns status -1 and on every confirm_gift success response whatever its
     * status; while true, closing the dialog skips the quit confirmation.
     */
    boolean mReceiveEnvelopesFlag;
    OnReceiveEnvelopes mOnReceiveEnvelopes;
    /**
     * JSON array text of picture strings, parsed by initImagesTO; null leaves the gallery list
     * empty.
     */
    private String mArticlePics;
    ImagesTO mImagesTO;
    /**
     * When false, obtainWebViewData stores the article info in the database before loading it.
     */
    private boolean mSynchronyDBFlag;
    /**
     * Gift data from the last get_gift response; while null, showEnvelopesDialog and
     * confirmRedEnvelopes return without doing anything.
     */
    RedEnvelopesItemTO mRedEnvelopesItemTO;
    /**
     * Status from the last get_gift response, 0 until one arrives; -2 makes later icon taps show a
     * message without a new request, and -1 makes the dialog use its received layout.
     */
    int mReceiveStatus;

    /**
     * The order is required: mHasGift and mImagesTO must be set before initView reads and fills
     * them, and setEvent must follow initView because it attaches listeners to views looked up
     * there.
     */
    public GossipInfoView(BaseActivity context, ArticleItemTO articleItemTO, Runnable runnable
            , String articlePics, String hasGift, boolean flag) {
        mContext = context;
        mArticleItemTO = articleItemTO;
        mRunnable = runnable;
        mArticlePics = articlePics;
        if (Utils.isNotEmpty(hasGift)) {
            mHasGift = hasGift.equals("1") ? true : false;
        } else {
            mHasGift = false;
        }
        mSynchronyDBFlag = flag;
        mImagesTO = new ImagesTO();
        mRootView = View.inflate(mContext, R.layout.view_info_gossip_layout, null);
        initView();
        setEvent();
    }

    /**
     * 是否点击关闭按钮
     */
    final void checkQuit() {
        // Shown over the gift dialog when it is closed while nothing is marked received; cancel
        // leaves both dialogs open, and confirm closes the confirmation through DialogManager and
        // then the gift dialog.
        ConfirmDialogView confirmDialog = new ConfirmDialogView(mContext, (byte) 0);
        confirmDialog.getTitleView().setText(mContext.getResources().getString(R.string.envelopes_quit_cancel_str));
        confirmDialog.getMessageView().setText(mContext.getResources().getString(R.string.envelopes_quit_prompt));
        confirmDialog.getCancelButton().setText(mContext.getResources().getString(R.string.cancel_str));
        confirmDialog.getConfirmButton().setText(mContext.getResources().getString(R.string.prompt_giveup));
        DialogManager.showContentDialog(confirmDialog);
        confirmDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.dismissPrimary();
                // Nulling the dialog makes the next showEnvelopesDialog call build a fresh one
                // through initEnvelopesDialog instead of reusing this one.
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        });
    }


    /**
     * 开红包
     */
    final void confirmRedEnvelopes() {
        // A prize id from an earlier get_gift response is needed, so without gift data no request
        // is sent.
        if (null == mRedEnvelopesItemTO) {
            return;
        }
        final String uid = LoginManager.getInstance().currentUser.uid;
        String prizeId = mRedEnvelopesItemTO.prize_id;

        // Builds apiUrl/jubao_gift/confirm_gift with uid and prize_id query parameters, leaving
        // out either one when empty; for uid "42" and prize_id "7" the query is uid=42&prize_id=7.
        Uri.Builder requestBuilder = ApiUrls.apiUrl.buildUpon();
        requestBuilder.appendPath("jubao_gift");
        requestBuilder.appendPath("confirm_gift");
        if (StringUtils.isNotEmpty(uid)) {
            requestBuilder.appendQueryParameter("uid", uid);
        }

        if (StringUtils.isNotEmpty(prizeId)) {
            requestBuilder.appendQueryParameter("prize_id", prizeId);
        }

        Uri uri = requestBuilder.build();
        //红包领取
        HttpRequest httpRequest = new HttpRequest(uri);
        // The loading indicator is shown on start and dismissed on every outcome; with no network
        // or on failure, showEnvelopesPrompt re-enables the submit button and shows the error
        // text.
        httpRequest.get(new NetWorkSuccessCallback() {
            @Override
            public void onNetWorkDisabled() {
                mContext.getHelper().dismiss();
                showEnvelopesPrompt();
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
                mContext.getHelper().dismiss();
                showEnvelopesPrompt();
            }

            @Override
            public void onNetWorkStart() {
                mContext.getHelper().show();
            }

            @Override
            public void onNetWorkSuccess(JSONObject responseJson, String params[]) {

                // Re-enables the submit button that its click handler disabled, so another attempt
                // is possible after a refused claim.
                mEnvelopesDialogSumbit.setEnabled(true);

                mContext.getHelper().dismiss();
                // Set before the status is read, so even a refused claim lets the dialog close
                // later without the quit confirmation.
                mReceiveEnvelopesFlag = true;
                try {
                    int status = responseJson.optInt("status");

                    // Status 0 goes straight to the share screen; any other status shows the
                    // server's error_msg, or a fallback string when that is empty.
                    if (status == 0) {
                        shareEnvelopes();//领取成功，继续分享
                    } else {
                        String errorMsg = responseJson.optString("error_msg");
                        errorMsg = Utils.isEmpty(errorMsg) ? mContext.getResources().getString(R.string.envelopes_received_fail) : errorMsg;
                        LoadingDialog.getInstance(mContext).showFailDialog(errorMsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each array entry becomes one image item carrying the article id, the title and that picture
     * string; for ["a.jpg","b.jpg"] there are two items at index 0 and 1, which matches the
     * position the page passes to showGallary. Null or unparseable text leaves the list empty, and
     * setData is always given a non-null list.
     */
    private void initImagesTO() {
        ArrayList<ImagesItemTO> imageList = new ArrayList<ImagesItemTO>();
        if (mArticlePics != null) {
            try {
                JSONArray jsonArray = new JSONArray(mArticlePics);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    ImagesItemTO imagesItemTO = new ImagesItemTO();
                    imagesItemTO.image_id = mArticleItemTO.article_id;
                    imagesItemTO.image_name = mArticleItemTO.article_title;
                    imagesItemTO.image_pic = jsonArray.optString(i);
                    imageList.add(imagesItemTO);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mImagesTO.setData(imageList);
    }

    private void initView() {
        mRelevantTitlePrompt = (TextView) mRootView.findViewById(R.id.gossip_relevant_title_prompt);
        mRelevantTitle = (TextView) mRootView.findViewById(R.id.gossip_relevant_title);
        mRelevantTitleLayout = (LinearLayout) mRootView.findViewById(R.id.gossip_relevant_title_layout);
        mDynamicRelevantLayout = (LinearLayout) mRootView.findViewById(R.id.gossip_relevant_dynamiclayout);
        mRedEnvelopes = (ImageView) mRootView.findViewById(R.id.red_envelopes_icons);

        // The icon is only ever made visible here, never hidden.
        if (mHasGift) {
            mRedEnvelopes.setVisibility(View.VISIBLE);
        }

        mWebView = (WebView) mRootView.findViewById(R.id.gossip_webview);

        WebSettings settings = mWebView.getSettings();
        setSettings(settings);
        // Exposes a JSInterface as jsObj to page scripts, which is how the article HTML reaches
        // showGallary.
        mWebView.addJavascriptInterface(new JSInterface(this, mContext), "jsObj");

        mWebView.setWebViewClient(new MyWebViewClient(this));

        // The starting height equals the screen height; setWebViewParams later switches it to
        // WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PlaysBoxApp.screenHeight);
        mWebView.setLayoutParams(params);

        initImagesTO();
    }

    /**
     * Holds the owning view explicitly so onPageFinished can reach its Runnable.
     */
    class MyWebViewClient extends WebViewClient {

        final GossipInfoView owner;

        MyWebViewClient(GossipInfoView gossipInfoView) {
            owner = gossipInfoView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (owner.mRunnable != null) {
                owner.mRunnable.run();
            }
        }
    }

    /**
     * Inflates the dialog layout and looks up its views, leaving the filling to
     * showEnvelopesDialog; show() comes before setContentView on the window because AlertDialog
     * installs its own content when first shown and would otherwise replace this layout.
     */
    private void initEnvelopesDialog() {
        View view = View.inflate(mContext, R.layout.view_envelopes_info_dialog, null);
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(view);
        mEnvelopesDialogBtnCancel = (ImageView) view.findViewById(R.id.red_envelopes_info_close_btn);
        mEnvelopesDialogBtnShare = (ImageView) view.findViewById(R.id.red_envelopes_info_share_btn);
        mEnvelopesDialogSlogan = (TextView) view.findViewById(R.id.envelopes_info_prize_slogan);
        mEnvelopesDialogPrefix = (TextView) view.findViewById(R.id.envelopes_info_prize_prefix);
        mEnvelopesDialogNum = (TextView) view.findViewById(R.id.envelopes_info_prize_num);
        mEnvelopesDialogType = (TextView) view.findViewById(R.id.envelopes_info_prize_type);
        mEnvelopesDialogAction = (TextView) view.findViewById(R.id.envelopes_info_prize_action);
        mEnvelopesDialogSuffix = (TextView) view.findViewById(R.id.envelopes_info_prize_suffix);
        mEnvelopesDialogSuccesPrompt = (LinearLayout) view.findViewById(R.id.envelopes_info_prize_suffix_layout);
        mEnvelopesDialogSumbit = (Button) view.findViewById(R.id.envelopes_info_share_btn);
    }

    /**
     * Shows the related section titled with the article title between # marks, then adds at most
     * three entries; 5 items add 3 views and 2 items add 2. A second call adds more views instead
     * of replacing the first ones.
     */
    final void loadRelevantInfoData(final ArrayList<ActivityFuliItemTO> eventItemTOs) {
        mRelevantTitlePrompt.setVisibility(View.VISIBLE);
        mRelevantTitleLayout.setVisibility(View.VISIBLE);

        mRelevantTitle.setText("#" + mArticleItemTO.article_title + "#");
        int size = 0;
        if (eventItemTOs.size() > 3) {
            size = 3;
        } else {
            size = eventItemTOs.size();
        }
        GossipRelevantView relevantView;
        for (int i = 0; i < size; i++) {
            relevantView = new GossipRelevantView(mContext, eventItemTOs.get(i));
            mDynamicRelevantLayout.addView(relevantView.getView());
        }
    }


    /**
     * 打开红包信息
     */
    final void obtainRedEnvelopesInfoData() {
        // Builds apiUrl/jubao_gift/get_gift with uid and res_id set to the article id, leaving out
        // either one when empty.
        final String uid = LoginManager.getInstance().currentUser.uid;
        String id = mArticleItemTO.article_id;

        Uri.Builder requestBuilder = ApiUrls.apiUrl.buildUpon();
        requestBuilder.appendPath("jubao_gift");
        requestBuilder.appendPath("get_gift");

        if (StringUtils.isNotEmpty(uid)) {
            requestBuilder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(id)) {
            requestBuilder.appendQueryParameter("res_id", id);
        }
        Uri uri = requestBuilder.build();

        //红包信息
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.get(new NetWorkSuccessCallback() {

            @Override
            public void onNetWorkDisabled() {
                mContext.getHelper().dismiss();
                showEnvelopesPrompt();
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
                mContext.getHelper().dismiss();
                showEnvelopesPrompt();
            }

            @Override
            public void onNetWorkStart() {
                mContext.getHelper().show();
            }

            @Override
            public void onNetWorkSuccess(JSONObject responseJson, String params[]) {
                mContext.getHelper().dismiss();
                // Parses the whole response into RedEnvelopesTO; when parsing yields null, the
                // failure prompt is shown instead of the dialog.
                RedEnvelopesTO redEnvelopesTO = JsonParser.getInstance().fromJson(responseJson.toString(), RedEnvelopesTO.class);

                if (redEnvelopesTO == null) {
                    showEnvelopesPrompt();

                } else {

                    // The listener is told about every parsed response, before the status is
                    // checked.
                    if (mOnReceiveEnvelopes != null) {
                        mOnReceiveEnvelopes.receiveEnvelopes();
                    }

                    mReceiveStatus = redEnvelopesTO.getStatus();
                    mRedEnvelopesItemTO = redEnvelopesTO.getData();
                    // Status -1 marks the gift as received and shows the dialog in its received
                    // layout; -2 shows only the finished message; any other status shows the
                    // dialog with its submit button.
                    if (mReceiveStatus == -1) {
                        mReceiveEnvelopesFlag = true;
                        showEnvelopesDialog();
                    } else if (mReceiveStatus == -2) {
                        LoadingDialog.getInstance(mContext).showFailDialog(mContext.getResources().getString(R.string.envelopes_received_finish));
                    } else {
                        showEnvelopesDialog();
                    }
                }
            }
        });
    }

    /**
     * 获取相关活动数据;
     */
    private void obtainRelevantInfoData() {

        // Requests the activity list through UrlBuilder and passes its data to
        // loadRelevantInfoData; start, disabled-network and failure callbacks do nothing, so the
        // section stays hidden when the request fails.
        Uri uri = UrlBuilder.getActivitiesUri("0", "0", "20", "");

        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.get(new NetWorkSuccessCallback() {

            @Override
            public void onNetWorkDisabled() {

            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {

            }

            @Override
            public void onNetWorkStart() {

            }

            @Override
            public void onNetWorkSuccess(JSONObject responseJson, String params[]) {
                ActivityFuliTO to = JsonParser.getInstance().fromJson(responseJson.toString(), ActivityFuliTO.class);
                // When the response parses but has no data, the server error message is shown as a
                // toast instead.
                if (to != null) {
                    if (to != null && to.getData() != null) {
                        loadRelevantInfoData(to.getData());
                    } else {
                        MessageHelper.getInstance();
                        ToastUtil.show(mContext, to.getError_msg());
                    }
                }
            }
        });
    }

    /**
     * 事件监听
     */
    private void setEvent() {

        // Logged-out taps open LoginActivity with an extra naming this screen as the origin; once
        // a -2 status has been recorded, taps show the finished message without a new request.
        mRedEnvelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LoginManager.getInstance().isLoggedIn()) {
                    if (mReceiveStatus == -2) {
                        LoadingDialog.getInstance(mContext).showFailDialog(mContext.getResources().getString(R.string.envelopes_received_finish));
                        return;
                    }
                    obtainRedEnvelopesInfoData();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_GOSSIP_ENVELOPES_FLAG_KEY");
                    mContext.startActivity(intent);
                }
            }
        });

        // Opens GossipActivity for the same article, passing its title and id.
        mRelevantTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GossipActivity.class);
                intent.putExtra("INTENT_TITLE", mArticleItemTO.article_title);
                intent.putExtra("INTENT_ID", mArticleItemTO.article_id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * webView 设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setSettings(WebSettings webSettings) {
        // JavaScript is turned on because the page calls the jsObj bridge; image loading is left
        // unblocked and scripts may open windows on their own.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 分享红包内容
     */
    final void shareEnvelopes() {
        // The amount and unit are chosen as in the dialog: type "credit" uses prize_credit and the
        // credit label, any other type uses prize_money and the money label; a credit of 50 gives
        // info1 + "50" + credit label + info2.
        String prizeType = mContext.getResources().getString(R.string.envelopes_info_money);
        String money = mRedEnvelopesItemTO.prize_money;
        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_type) && mRedEnvelopesItemTO.prize_type.equals("credit")) {
            prizeType = mContext.getResources().getString(R.string.envelopes_info_credit);
            money = mRedEnvelopesItemTO.prize_credit;
        }
        String shareContent = mContext.getResources().getString(R.string.share_content_envelopes_info1)
                + money + prizeType
                + mContext.getResources().getString(R.string.share_content_envelopes_info2);

        ShareHelper.getInstance();
        String shareTitle = mContext.getResources().getString(R.string.share_title);
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putExtra("INTENT_SHARE_ID", mArticleItemTO.article_id);
        intent.putExtra("INTENT_SHARE_TITLE", shareTitle);
        intent.putExtra("INTENT_SHARE_ENVELOPES_FLAG", true);
        intent.putExtra("INTENT_SHARE_FLAG", true);
        intent.putExtra("INTENT_SHARE_CONTENT", shareContent);
        intent.putExtra("INTENT_SHARE_FROM", mContext.getResources().getString(R.string.cancel_str));
        // Started for a result with request code 1001, so the host activity gets the share outcome
        // under that code; the open animation is then applied.
        mContext.startActivityForResult(intent, 1001);
        mContext.overridePendingTransition(R.anim.activity_open, 0);
    }


    /**
     * 显示红包弹出框
     */
    final void showEnvelopesDialog() {

        if (null == mRedEnvelopesItemTO) {
            return;
        }

        // An existing dialog is shown again; when none exists, initEnvelopesDialog inflates one,
        // and that call also shows it.
        if (mAlertDialog == null) {
            initEnvelopesDialog();
        } else {
            mAlertDialog.show();
        }
        // The optional texts are only overwritten when the new value is non-empty, so a reused
        // dialog keeps its earlier text when a field comes back empty.
        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_slogan)) {
            mEnvelopesDialogSlogan.setText(mRedEnvelopesItemTO.prize_slogan);
        }

        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_prefix)) {
            mEnvelopesDialogPrefix.setText(mRedEnvelopesItemTO.prize_prefix);
        }

        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_type) && mRedEnvelopesItemTO.prize_type.equals("credit")) {
            mEnvelopesDialogNum.setText(mRedEnvelopesItemTO.prize_credit);
            mEnvelopesDialogType.setText(mContext.getResources().getString(R.string.envelopes_info_credit));
        } else {
            mEnvelopesDialogNum.setText(mRedEnvelopesItemTO.prize_money);
            mEnvelopesDialogType.setText(mContext.getResources().getString(R.string.envelopes_info_money));
        }

        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_action)) {
            mEnvelopesDialogAction.setText(mRedEnvelopesItemTO.prize_action);
        }

        if (Utils.isNotEmpty(mRedEnvelopesItemTO.prize_suffix)) {
            mEnvelopesDialogSuffix.setText(mRedEnvelopesItemTO.prize_suffix);
        }

        // Any status other than -1 shows the submit button and hides the action and success
        // prompt; -1 does the reverse.
        if (mReceiveStatus != -1) {
            mEnvelopesDialogSumbit.setVisibility(View.VISIBLE);
            mEnvelopesDialogAction.setVisibility(View.GONE);
            mEnvelopesDialogSuccesPrompt.setVisibility(View.GONE);
        } else {
            mEnvelopesDialogAction.setVisibility(View.VISIBLE);
            mEnvelopesDialogSuccesPrompt.setVisibility(View.VISIBLE);
            mEnvelopesDialogSumbit.setVisibility(View.GONE);
        }

        // The listeners are set again on each call and replace the ones from earlier calls on the
        // same views.
        mEnvelopesDialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReceiveEnvelopesFlag) {//已经领取了红包，再取消时不在弹框提示;
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                } else {
                    checkQuit();
                }
            }
        });

        mEnvelopesDialogBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEnvelopes();
            }
        });

        mEnvelopesDialogSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEnvelopesDialogSumbit.setEnabled(false);
                confirmRedEnvelopes();
            }
        });

        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only back acts, once, on release; its press is consumed too, so that the dialog
                // does not cancel itself.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
                // Before anything is marked received, back asks for confirmation through
                // checkQuit; afterwards it closes the dialog and drops it.
                if (!mReceiveEnvelopesFlag) {
                    checkQuit();
                } else {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
                return true;
            }
        });
    }

    final void showEnvelopesPrompt() {
        if (mEnvelopesDialogSumbit != null) { //针对点击查看红包出现异常的情况只有提示信息,此时的mEnvelopesDialogSumbit为空;
            mEnvelopesDialogSumbit.setEnabled(true);
        }
        // Wraps the two failure strings in font markup with a line break between them and passes
        // the result to the shared fail dialog.
        String faile1 = "<font color=\"#FFFFFF\"> <big size=20>" + mContext.getResources().getString(R.string.envelopes_faile1) + "</big></font>";
        String faile2 = "<br><br> <font color=\"#FFFFFF\">" + mContext.getResources().getString(R.string.envelopes_faile2) + "</font>";
        LoadingDialog.getInstance(mContext).showFailDialog(faile1 + faile2);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void addonReceiveEnvelopes(OnReceiveEnvelopes listener) {
        this.mOnReceiveEnvelopes = listener;
    }

    public interface OnReceiveEnvelopes {
        void receiveEnvelopes();
    }

    public View getView() {
        return mRootView;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Stores the article info under the article id unless mSynchronyDBFlag is set, then loads
     * article_content as UTF-8 HTML with an empty base URL; when the load finishes,
     * MyWebViewClient runs mRunnable.
     */
    public void obtainWebViewData(ArticleInfoItemTO to) {
        if (!mSynchronyDBFlag) {
            ArticleInfoDao.getInstance(mContext).saveArticleInfo(mArticleItemTO.article_id, to);
        }
        mWebView.loadDataWithBaseURL("", to.article_content, "text/html", "UTF-8", "");
    }

    /**
     * Switches the dialog to the same received layout used for status -1; call it only after
     * showEnvelopesDialog has built the dialog, because these fields are null before that.
     */
    public void setEnvelopesDialogStyle() {
        mEnvelopesDialogSumbit.setVisibility(View.GONE);
        mEnvelopesDialogAction.setVisibility(View.VISIBLE);
        mEnvelopesDialogSuccesPrompt.setVisibility(View.VISIBLE);
    }

    /**
     * A count above 1 shows the bottom layout and hides the given icon; 1 or less hides the layout
     * and shows the icon only when the article has a gift. For example, 2 shows the layout and 0
     * hides it.
     */
    public void setInputLayouShown(LinearLayout bottomlayout, ImageView redEnvelopes, int count) {
        if (count > 1) {
            bottomlayout.setVisibility(View.VISIBLE);
            redEnvelopes.setVisibility(View.GONE);
        } else {
            bottomlayout.setVisibility(View.GONE);
            if (mHasGift) {
                redEnvelopes.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs its change only on the first call; later calls leave the params as they are.
     */
    public void setWebViewParams() {
        if (!mInitParamsFlag) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mWebView.setLayoutParams(params);
            mInitParamsFlag = true;
        }
    }


    public class JSInterface {
        final GossipInfoView owner;
        private Context context;

        public JSInterface(GossipInfoView owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @JavascriptInterface
        public void showGallary(String position) {//传具体位置过来;
            // Opens StillsAtlasActivity with the whole image list and the start index; when the
            // list is empty, a no-data toast is shown instead.
            if (owner.mImagesTO != null && owner.mImagesTO.getData().size() > 0) {
                Intent intent = new Intent(context, StillsAtlasActivity.class);
                intent.putExtra("INTENT_TITLE", owner.mArticleItemTO.article_title);
                intent.putExtra("INTENT_URL", owner.mArticleItemTO.article_thumb_path);
                intent.putExtra("INTENT_ID", owner.mArticleItemTO.article_id);
                intent.putExtra("INTENT_INDEX", Integer.parseInt(position));
                intent.putExtra("INTENT_STILLS_IMGS_KEY", owner.mImagesTO);
                context.startActivity(intent);
            } else {
                MessageHelper.getInstance();
                ToastUtil.show(context, context.getResources().getString(R.string.pull_to_refresh_no_data));
            }
        }
    }
}
