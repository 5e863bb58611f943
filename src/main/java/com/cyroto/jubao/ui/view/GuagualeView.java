/*
 * Builds and drives a once-per-day scratch-card screen for one activity id and the logged-in user,
 * and hands its root view to a host through getView. Construction inflates the layout, loads two
 * sound pools and computes today's day number. It then either arms the scratch card and requests a
 * draw, or shows the stored outcome of today's earlier scratch. The draw response and the end of
 * scratching arrive independently, and mDrawDone and mPendingResult let whichever comes last run
 * the result step. Per-user, per-activity preferences hold the last used day and the win flag, and
 * finish asks for confirmation before leaving while an armed card is still unscratched.
 */
package com.cyroto.jubao.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.PrizeDetailItemTO;
import com.cyroto.jubao.data.to.PrizeDetailTO;
import com.cyroto.jubao.data.to.PrizeItemTO;
import com.cyroto.jubao.data.to.PrizeTO;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.PrizeResultActivity;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.jubao.ui.widget.GuaguaView;
import com.cyroto.jubao.ui.widget.LotteryImageView;
import com.cyroto.jubao.ui.widget.OnTouchCallBack;
import com.cyroto.jubao.ui.widget.ScratchFinishListener;
import com.cyroto.jubao.ui.widget.SingleButtonDialogView;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.json.JSONObject;

public class GuagualeView {

	Context mContext;
	String mActId;
	GuaguaView mGuaguaView;
	ImageView mGuaguaResultView;
	private ImageView mOldWinView;
	private ImageView mHeadView;
	/**
	 * Cleared on the first scratch-finish callback so the result step is scheduled once; while it
	 * is still true, finish treats the card as unscratched.
	 */
	boolean mCallBackFlag = true;
	/**
	 * Written by setWinUI and read by the result step to choose the winning or losing path.
	 */
	boolean mWinnerFlag;
	/**
	 * Set once the draw request has answered, or failed; until then the result step waits in
	 * mPendingResult.
	 */
	boolean mDrawDone;
	/**
	 * Holds the delayed result runnable when it fires before the draw has answered; drawDone runs
	 * it.
	 */
	Runnable mPendingResult;
	SoundPool mFailSoundPool;
	SoundPool mWinSoundPool;
	/**
	 * Whole days since the epoch, compared against mOldDay to decide whether today's scratch is
	 * still available.
	 */
	private int mToday;
	private int mOldDay;
	/**
	 * Draw data from a successful response; the winning path reads its iswin and passes it on to
	 * PrizeResultActivity.
	 */
	PrizeItemTO mPrizeItemTO;
	private View mRootView;
	LotteryImageView mLotteryImageView;
	PullToRefreshListView mPullToRefreshListView;
	/**
	 * True only when the card was armed in this session, so finish asks for confirmation before
	 * leaving.
	 */
	private boolean mCancelPropmtFlag;
	private TextView mWinnerListPrompt;

	public GuagualeView(Context context, String actId,
			PullToRefreshListView pullToRefreshListView) {
		mContext = context;
		mActId = actId;
		mPullToRefreshListView = pullToRefreshListView;
		init();
	}

	/**
	 * Asks whether to give up the unscratched card. Confirming dismisses the dialog, releases the
	 * scratch bitmaps and closes the host, so mContext must be an Activity.
	 */
	private void checkQuit() {
		ConfirmDialogView confirmDialogView = new ConfirmDialogView(mContext, (byte) 0);
		confirmDialogView.getTitleView().setText(
				mContext.getResources().getString(R.string.prize_ask_use_cancel_str));
		confirmDialogView.getMessageView().setText(
				mContext.getResources().getString(R.string.prize_cancel_guagua_notice_str));
		confirmDialogView.getCancelButton().setText(
				mContext.getResources().getString(R.string.prize_guagua_continue_str));
		confirmDialogView.getConfirmButton().setText(
				mContext.getResources().getString(R.string.prompt_giveup));
		DialogManager.showContentDialog(confirmDialogView);
		confirmDialogView.setConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogManager.dismissPrimary();
				if (mGuaguaView != null) {
					mGuaguaView.recycleBitmaps();
				}
				((Activity) mContext).finish();
			}
		});
	}

	/**
	 * initView must run first because every later step touches the inflated views, and initDay
	 * must come before initGuaGuaLe, which compares against mToday.
	 */
	private void init() {
		initView();
		initSoundPool();
		initDay();
		initGuaGuaLe();
		initPrizeInfoData();
	}

	private void initDay() {
		// Integer division floors to whole UTC days, so 1.5 days of milliseconds gives 1 and the
		// day rolls over at UTC midnight rather than local midnight.
		mToday = (int) (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS);
	}

	// One scratch per day: the last used day is stored per activity and user
	private void initGuaGuaLe() {
		mOldDay = PreferenceHelper.getInstance(mContext).getInt(
				"GUAGUALE_SHAKE_CAN_USE_DAY_FLAG" + mActId
						+ LoginManager.getInstance().currentUser.uid);
		// A stored day earlier than today means no scratch yet today. The result image is shown
		// beneath the card, touch handlers are attached and the draw is requested.
		if (mOldDay < mToday) {
			mGuaguaResultView.setVisibility(View.VISIBLE);
			setEvent();
			obtainWinnerInfoData();
			mCancelPropmtFlag = true;
			// Today is recorded with a losing flag before any scratching, so leaving early still
			// uses up the day; a win later overwrites the flag with the draw's iswin.
			saveGuaGualeState("0");
		} else {
			String winFlag = PreferenceHelper.getInstance(mContext).getString(
					"GUAGUALE_SHAKE_WIN_FLAG" + mActId
							+ LoginManager.getInstance().currentUser.uid, "0");
			ImageHelper.setImageFromResource(mContext, mHeadView,
					R.drawable.guaguale_win_mask_head);

			// Already scratched today, so the card is hidden. The stored flag, which defaults to
			// "0", picks the already-won or not-won image for the old result view.
			mGuaguaView.setVisibility(View.GONE);
			mOldWinView.setVisibility(View.VISIBLE);
			if (winFlag.equals("1")) {
				setWinUI(mOldWinView, true, true);
			} else {
				setWinUI(mOldWinView, false, true);
			}
			mCancelPropmtFlag = false;
		}
	}

	private void initPrizeInfoData(){
		// Requests prize details with the arguments "0" and "20" and shows only the first item. A
		// parse failure, a nonzero status, an empty list or a missing thumbnail each fall back to
		// the placeholder image.
		Uri url = UrlBuilder.getPrizeDetailUri(LoginManager.getInstance().currentUser.uid, mActId, "0", "20");
        HttpRequest request = new HttpRequest(url);
        request.get(new NetWorkSuccessCallback() {

            @Override
            public void onNetWorkStart() {
            }

            @Override
            public void onNetWorkSuccess(JSONObject jsonObject, String[] strings) {
            	JsonParser.getInstance();
                PrizeDetailTO prizeDetailTO = JsonParser.fromJson(jsonObject.toString(),
                        PrizeDetailTO.class);
                if (prizeDetailTO == null) {
                	ImageHelper.setImageFromResource(mContext, mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
				} else {
					if (prizeDetailTO.getStatus() == 0
		                    && prizeDetailTO.getData() != null
		                    && prizeDetailTO.getData().size() > 0) {
						PrizeDetailItemTO item = prizeDetailTO.getData().get(0);
		                if (StringUtils.isNotEmpty(item.prize_thumb)) {
			                ImageLoader2.displayImage(item.prize_thumb, mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
						} else {
							ImageHelper.setImageFromResource(mContext, mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
						}
						mLotteryImageView.setPrizeInfo(item.prize_name, item.prize_desc);
		            } else {
		            	ImageHelper.setImageFromResource(mContext, mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
		            }
				}
            }

            @Override
            public void onNetWorkFailure(Throwable throwable, String message) {
            	MessageHelper.getInstance().showBackDataFailed(mContext);
            }

            @Override
            public void onNetWorkDisabled() {
            	MessageHelper.getInstance().showNetError(mContext);
            }
        });
	}
	
	private void initSoundPool() {
		// Each pool allows up to 10 simultaneous streams on the system stream and loads one sound,
		// which the result step later plays by ID 1.
		mFailSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		mFailSoundPool.load(mContext, R.raw.fail, 1);
		mWinSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		mWinSoundPool.load(mContext, R.raw.zhong, 1);
	}

	private void initView() {
		mRootView = View.inflate(mContext, R.layout.view_guaguale_layout, null);
		mHeadView = (ImageView) mRootView.findViewById(R.id.eraseView_result_head);
		mGuaguaView = (GuaguaView) mRootView.findViewById(R.id.eraseView);
		mGuaguaResultView = (ImageView) mRootView.findViewById(R.id.eraseView_result);
		mGuaguaView = (GuaguaView) mRootView.findViewById(R.id.eraseView);
		mOldWinView = (ImageView) mRootView.findViewById(R.id.eraseView_old_result);
		mLotteryImageView = (LotteryImageView) mRootView.findViewById(R.id.lottery_view);
		mWinnerListPrompt = (TextView) mRootView.findViewById(R.id.lottery_view_winner_list_prompt);
		
		// Sizing runs after the card view is found because it rewrites that view's layout params.
		setEraseViewWH();
	}

	private void obtainWinnerInfoData() {
		// Requests the draw for this user and activity. Every outcome, including parse errors,
		// error statuses, failures and no network, ends in drawDone, so a parked result step still
		// runs.
		Uri url = UrlBuilder.getDrawPrizeUri(LoginManager.getInstance().currentUser.uid, mActId);
        HttpRequest request = new HttpRequest(url);
        request.get(new NetWorkSuccessCallback() {

            @Override
            public void onNetWorkStart() {
            }

            @Override
            public void onNetWorkSuccess(JSONObject jsonObject, String[] strings) {
            	JsonParser.getInstance();
                PrizeTO prizeTO = JsonParser.fromJson(jsonObject.toString(),
                        PrizeTO.class);
                // The result image is filled only when the draw request succeeds; otherwise the
                // default mWinnerFlag (false) picks the losing path.
                if (prizeTO == null) {
                    MessageHelper.getInstance().showBackDataError(mContext);
                } else {
                    if (prizeTO.getStatus() == 0 && prizeTO.getData() != null) {
                    	mPrizeItemTO = prizeTO.data;
                    	// On status 0 with data, an iswin of "1" marks a win. The hidden result
                    	// image and mWinnerFlag are set before scratching reveals them.
                    	if (mPrizeItemTO.iswin.equals("1")) {
							setWinUI(mGuaguaResultView, true, false);
                    	} else {
							setWinUI(mGuaguaResultView, false, false);
                    	}
					} else {
						MessageHelper.getInstance();
						ToastUtil.show(mContext, prizeTO.getError_msg());
					}
                }
                drawDone();
            }

            @Override
            public void onNetWorkFailure(Throwable throwable, String message) {
            	MessageHelper.getInstance().showBackDataFailed(mContext);
            	drawDone();
            }

            @Override
            public void onNetWorkDisabled() {
            	MessageHelper.getInstance().showNetError(mContext);
            	drawDone();
            }
        });
	}

	/** Runs the result step if scratching finished before the draw answered. */
	final void drawDone() {
		// The flag is set before the parked runnable runs, so its !mDrawDone check passes this
		// time instead of parking it again.
		mDrawDone = true;
		if (mPendingResult != null) {
			mPendingResult.run();
		}
	}

	final void saveGuaGualeState(String iswin) {
		// Both keys combine the activity id and the user uid, which matches the keys read in
		// initGuaGuaLe.
		PreferenceHelper.getInstance(mContext).putInt(
				"GUAGUALE_SHAKE_CAN_USE_DAY_FLAG" + mActId + LoginManager.getInstance().currentUser.uid,
				mToday);
		PreferenceHelper.getInstance(mContext).putString(
				"GUAGUALE_SHAKE_WIN_FLAG" + mActId + LoginManager.getInstance().currentUser.uid, iswin);
	}

	private void setEraseViewWH() {
		int[] wh = ScreenUtil.getMaskCanvasSize(mContext.getResources());
		ViewGroup.LayoutParams eraseViewParams = mGuaguaView.getLayoutParams();
		// The array holds width at index 0 and height at index 1. The height gets 15 scaled units
		// of padding on both top and bottom, e.g. 300 + 15*2 = 330.
		eraseViewParams.height = wh[1] + ScreenUtil.scaleHeight(mContext, 15) * 2;
		eraseViewParams.width = wh[0];
		mGuaguaView.setLayoutParams(eraseViewParams);
	}

	private void setEvent() {
		// Touching the card locks scrolling of the surrounding list so scratch strokes are not
		// taken as scrolls; the result step unlocks it.
		mGuaguaView.setOnScratchTouchListener(new OnTouchCallBack() {
			@Override
			public void onTouchCallBack() {
				mPullToRefreshListView.getRefreshableView().setScrollLocked(true);
			}
		});
		mGuaguaView.setOnScratchFinishListener(new ScratchFinishListener() {
			@Override
			public void canFinishScratchCallBack() {
				// The flag and disableTouchCallback make this body run once even if the card
				// reports completion again.
				if (mCallBackFlag) {
					mGuaguaView.disableTouchCallback();
					mCallBackFlag = false;
					// Show the result one second after scratching is done, or once the draw answers
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// If the draw hasn't answered, the runnable keeps itself in
							// mPendingResult. drawDone later runs it directly, without another
							// one-second wait.
							if (!mDrawDone) {
								mPendingResult = this;
								return;
							}
							mPullToRefreshListView.getRefreshableView().setScrollLocked(false);
							// On a win, the stored flag is updated from the draw's iswin and the
							// win sound plays. PrizeResultActivity then receives the activity id
							// and the prize data, and this screen's activity finishes.
							if (mWinnerFlag) {
								mGuaguaView.setVisibility(View.GONE);
								saveGuaGualeState(mPrizeItemTO.iswin);
								mWinSoundPool.play(1, 1, 1, 0, 0, 1);
								

								Intent intent = new Intent(mContext, PrizeResultActivity.class);
								intent.putExtra("INTENT_ACTIVITY_ACTID", mActId);
								intent.putExtra("INTENT_GUAGUALE_PRIZE", mPrizeItemTO);
								mContext.startActivity(intent);
								((Activity)mContext).finish();
							} else {
								// On a loss, the card is hidden, the fail sound plays and a dialog
								// is shown, and the screen stays open.
								mGuaguaView.setVisibility(View.GONE);
								mFailSoundPool.play(1, 1, 1, 0, 0, 1);
								showGuaguaNotWin();
							}
						}
					}, 1000);
				}
			}
		});
	}

	/**
	 * watchFlag selects the already-won image used on a same-day revisit. With winFlag false the
	 * not-won image is used whatever watchFlag is, while (true, false) gives the fresh win image.
	 */
	final void setWinUI(ImageView imageView, boolean winFlag, boolean watchFlag) {
		mWinnerFlag = winFlag;
		if (winFlag && watchFlag) {
			ImageHelper.setImageFromResource(mContext, imageView,
					R.drawable.guaguale_already_win_awards);
		} else if (winFlag) {
			ImageHelper.setImageFromResource(mContext, imageView,
					R.drawable.guaguale_win_awards);
		} else {
			ImageHelper.setImageFromResource(mContext, imageView,
					R.drawable.guaguale_not_win_awards);
		}
	}

	/**
	 * The dialog's single button only dismisses the form dialog.
	 */
	final void showGuaguaNotWin(){
		SingleButtonDialogView singleButtonDialogView = new SingleButtonDialogView(mContext);
		singleButtonDialogView.getTitleView().setText(
				mContext.getResources().getString(R.string.prize_not_win_str));
		singleButtonDialogView.getMessageView().setText(
				mContext.getResources().getString(R.string.prize_encourage_user_str));
		singleButtonDialogView.getConfirmButton().setText(
				mContext.getResources().getString(R.string.prompt_ok));
		DialogManager.showFormDialog(singleButtonDialogView);
		singleButtonDialogView.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogManager.dismissForm();
			}
		});
	}
	
	public void finish() {
		// Asks first only when the card was armed in this session and scratching hasn't completed.
		// Otherwise, including after the result or on a revisit, it releases the bitmaps and
		// closes the activity directly.
		if (mCallBackFlag && mCancelPropmtFlag) {
			checkQuit();
		} else {
			if (mGuaguaView != null){
				mGuaguaView.recycleBitmaps();
			}
			((Activity) mContext).finish();
		}
		
	}

	public View getView() {
		return mRootView;
	}
	
	public void showListPrompt(){
		// Reveals the winner-list hint, which otherwise keeps its layout visibility.
		mWinnerListPrompt.setVisibility(View.VISIBLE);
	}
}
