/*
 * Builds the daily shake-to-draw lottery panel. It inflates the layout, computes today's day
 * number, decides whether shaking is allowed today, and asks for the prize details. A shake
 * follows this path: ShakeSensorListener, then ShakeHandler, which starts the animation and, after
 * a delay, calls obtainWinnerInfoData. PrizeRequestCallback then saves the state and updates the
 * UI. The mCallBackFlag field is the gate shared by the listener and the handler. The host must
 * call onResume and onPause so that the accelerometer listener is registered and removed.
 */
package com.cyroto.jubao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.PrizeItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.widget.LotteryImageView;
import com.cyroto.playsbox.image.ImageHelper;

public class ShakeView{
    private View mRootView;
    SoundPool mYaoSoundPool;
    SoundPool mFailSoundPool;
    SoundPool mWinSoundPool;
    Context mContext;
    private ImageView mShakeImg;
    private RotateAnimation mShakeAnimation;
    LotteryImageView mLotteryImageView;
    private SensorManager mSensorManager;
    Vibrator mVibrator;
    PrizeItemTO mPrizeItemTO;
    /**
     * The message code that ShakeSensorListener sends and ShakeHandler switches on.
     */
    static final int SENSOR_SHAKE = 10;
    /**
     * True until the first accepted shake; while it is false, both the sensor listener and the
     * handler ignore shakes.
     */
    boolean mCallBackFlag = true;
    /**
     * The whole number of UTC days since the epoch, compared with the saved day flag so that only
     * one draw is allowed per day.
     */
    private int mToday;
    String mActId;
    private TextView mWinnerListPrompt;
    public ShakeView(Context context, String actId){
        mContext = context;
        mActId = actId;
        init();
    }
    private void init(){
        initView();
        initDay();
        initShake();
        initPrizeInfoData();
    }

    /**
     * Runs only when a draw is still allowed today. Setting mSensorManager here is what lets
     * onResume register the accelerometer. Each SoundPool allows up to 10 streams on the system
     * stream and loads one sample.
     */
    private void initData(){
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mVibrator=(Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        mYaoSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
        mYaoSoundPool.load(mContext,R.raw.yao, 1);
        mFailSoundPool=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        mFailSoundPool.load(mContext, R.raw.fail, 1);
        mWinSoundPool=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        mWinSoundPool.load(mContext, R.raw.zhong, 1);
    }
    private void initDay() {
        // Integer division, so days roll over at UTC midnight, not local midnight; for example,
        // 172,800,000 ms / 86,400,000 = 2.
        mToday = (int) (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS);
    }
    private void initPrizeInfoData(){
        HttpRequest request = new HttpRequest(UrlBuilder.getPrizeDetailUri(LoginManager.getInstance().currentUser.uid, mActId,"0","20"));
        // The response is handled by PrizeDetailCallback, which fills the lottery image and text.
        request.get(new PrizeDetailCallback(this));
    }
    private void initShake(){
        // The key joins a fixed prefix, the activity id and the user's uid, so each user has one
        // draw per activity per day.
        int guaGualeShakeDayFlag = PreferenceHelper.getInstance(mContext).getInt("GUAGUALE_SHAKE_CAN_USE_DAY_FLAG" +mActId+ LoginManager.getInstance().currentUser.uid);
        // A saved day earlier than today allows a new draw. Otherwise the stored result image is
        // shown and mSensorManager stays null, so shaking is never registered.
        if(guaGualeShakeDayFlag<mToday){
            //保证刮刮乐能调用一次
            initData();
        }else{
            String guaGualeWinFlag = PreferenceHelper.getInstance(mContext).getString("GUAGUALE_SHAKE_WIN_FLAG" +mActId+ LoginManager.getInstance().currentUser.uid,"0");
            if(guaGualeWinFlag.equals("1")){
                setWinUI(true);
            }else{
                setWinUI(false);
            }
        }
    }
    private void initView(){
        mRootView= View.inflate(mContext,R.layout.view_shake_layout,null);
        mShakeImg=(ImageView)mRootView.findViewById(R.id.yaoyiyao_icon);
        mLotteryImageView = (LotteryImageView)mRootView.findViewById(R.id.lottery_view);
        mWinnerListPrompt=(TextView)mRootView.findViewById(R.id.lottery_view_winner_list_prompt);
    }
    final void obtainWinnerInfoData(){
        // The draw request for the current user and activity; PrizeRequestCallback handles all of
        // its outcomes.
        HttpRequest request = new HttpRequest(UrlBuilder.getDrawPrizeUri(LoginManager.getInstance().currentUser.uid,mActId));
        request.get(new PrizeRequestCallback(this));
    }
    /**
     * Writes the same keys that initShake reads, so a rebuild on the same day shows this result
     * instead of allowing another shake.
     */
    final void saveGuaGualeState(String win){
        PreferenceHelper.getInstance(mContext).putInt("GUAGUALE_SHAKE_CAN_USE_DAY_FLAG" +mActId+ LoginManager.getInstance().currentUser.uid,mToday);
        PreferenceHelper.getInstance(mContext).putString("GUAGUALE_SHAKE_WIN_FLAG" +mActId+ LoginManager.getInstance().currentUser.uid,win);
    }
    final void setWinUI(boolean isWin){
        if(isWin){
            ImageHelper.setImageFromResource(mContext,mShakeImg,R.drawable.yaoyiyao_win_awards);
        }else{
            ImageHelper.setImageFromResource(mContext,mShakeImg,R.drawable.yaoyiyao_not_win_awards);
        }
    }
    final void startShakeAnimation(){
        // With CycleInterpolator(3), the angle is 15 × sin(6πt), so the icon swings between −15°
        // and +15° three times in each 2000 ms pass around its centre, repeating until it is
        // cancelled.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3);
        mShakeAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 设置一个动画的持续时间，单位是毫秒
        mShakeAnimation.setDuration(2000);
        // 设置动画重复次数
        mShakeAnimation.setRepeatCount(Animation.INFINITE);
        // 为动画设置插补器
        mShakeAnimation.setInterpolator(cycleInterpolator);
        // 启动动画
        mShakeImg.startAnimation(mShakeAnimation);
    }
    /**
     * Precondition: startShakeAnimation has already run; otherwise mShakeAnimation is null.
     */
    final void stopShakeAnimation(){
        mShakeAnimation.cancel();
    }

    /**
     * Field initializers run before the constructor body, so handler and the sensor listener both
     * exist before init() can enable shaking.
     */
    @SuppressLint("HandlerLeak") Handler handler = new ShakeHandler(this);
    private SensorEventListener sensorEventListener = new ShakeSensorListener(this);
    public View getView(){
        return mRootView;
    }

    /**
     * Unregisters the sensor listener; the null check covers days when shaking was never set up.
     */
    public void onPause(){
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Registers only when initData ran, which means a draw is still allowed today.
     */
    public void onResume(){
        if (mSensorManager != null) {   // 注册listener，第三个参数是采样速率
            mSensorManager.registerListener(sensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void showListPrompt(){
        mWinnerListPrompt.setVisibility(View.VISIBLE);
    }

}
