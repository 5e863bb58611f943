/*
 * Shows the details of one welfare item and drives its registration button. The constructor
 * inflates the layout, binds the views and attaches the click handler. It then calls
 * obtainFuliInfoData(false), which renders the item passed in at once, or fetches it from the
 * server when none was given. A successful fetch replaces mFuliInfoItemTO, and both the rendering
 * methods and the button handler read that field. The fuli_info status string selects the layout:
 * "0" offers registration or the fans list, "1" offers only the fans list, and "2" swaps both for
 * the atlas area.
 */
package com.cyroto.jubao.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.FuliInfoItemTO;
import com.cyroto.jubao.data.to.FuliInfoItem_Info;
import com.cyroto.jubao.data.to.FuliInfoItem_StaffTO;
import com.cyroto.jubao.data.to.FuliInfoItem_Staff_ActorTO;
import com.cyroto.jubao.data.to.FuliInfoTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.FansListActivity;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.RegistrationActivity;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

public class WelfareInfoView {
    Context mContext;
    /**
     * Item from the list screen; it supplies activity_id for the fetch and is passed on as is to
     * the fans list and registration screens.
     */
    private ActivityFuliItemTO mActivityFuliItemTO;
    private View mRootView;
    private CustomImageLayout mImageview;
    private TextView mVedioTitle;
    private TextView mVedioStar;
    private LinearLayout mRegistrationLayout;
    private Button mRegistrationBtn;
    private TextView mVedioPrompt;
    private LinearLayout mMessageLayout;
    private LinearLayout mAtlasLayout;
    private LinearLayout mAtlasLayoutPrompt;
    
    /**
     * Detailed data; may be null at construction, in which case the first obtainFuliInfoData call
     * fetches it, and each successful fetch replaces it.
     */
    FuliInfoItemTO mFuliInfoItemTO;

    public WelfareInfoView(Context context, ActivityFuliItemTO activityFuliItemTO, FuliInfoItemTO fuliInfoItemTO) {
        mContext = context;
        mActivityFuliItemTO = activityFuliItemTO;
        mFuliInfoItemTO = fuliInfoItemTO;

        mRootView = View.inflate(mContext, R.layout.view_welfareinfo_layout, null);
        
        // initView must run before obtainFuliInfoData, because when an item was passed in the page
        // is rendered synchronously here and every view field must already be bound.
        initView();
        setEvent();
        
        obtainFuliInfoData(false);
    }

    private void initView() {
        mImageview = (CustomImageLayout) mRootView.findViewById(R.id.fuli_info_img);
        mVedioTitle = (TextView) mRootView.findViewById(R.id.fuli_info_title);
        mVedioStar = (TextView) mRootView.findViewById(R.id.fuli_info_yanyuan);
        mRegistrationLayout = (LinearLayout) mRootView.findViewById(R.id.fuli_info_registration_layout);
        mRegistrationBtn = (Button) mRootView.findViewById(R.id.fuli_info_registration);
        mVedioPrompt = (TextView) mRootView.findViewById(R.id.fuli_info_prompt);
        mMessageLayout = (LinearLayout) mRootView.findViewById(R.id.fuli_info_message_layout);
        mAtlasLayout = (LinearLayout) mRootView.findViewById(R.id.fuli_info_atlas_icon_layout);
        mAtlasLayoutPrompt = (LinearLayout) mRootView.findViewById(R.id.yingshi_jinji_layout);
    }
    
    /**
     * Full render of status layout, thumbnail, title, actor line and description. It reads
     * fuli_info without a null check, so mFuliInfoItemTO and its fuli_info must be set. Image and
     * description keep their inflated defaults when their strings are empty.
     */
    final void loadFuliInfoData() {
        FuliInfoItem_Info fuliInfoItem_Info = mFuliInfoItemTO.fuli_info;
        
        // 显示福利信息
        setFuliInfoLayout(fuliInfoItem_Info);
        
        // 加载福利图片
        if (StringUtils.isNotEmpty(fuliInfoItem_Info.thumb_path)) {
            ImageLoader2.displayImage(fuliInfoItem_Info.thumb_path, mImageview.getImageView(),
                    R.drawable.article_custom_404_bg);
        }
        
        // 剧名设置
        mVedioTitle.setText(mContext.getResources().getString(R.string.fuli_info_vedio_name) + mFuliInfoItemTO.show_title);
        
        // Each actor name is followed by a space, e.g. actors "A" and "B" give "A B "; with no
        // staff or an empty list the star text is left as inflated.
        FuliInfoItem_StaffTO fuliInfoItem_StaffTO = mFuliInfoItemTO.staff;
        if (fuliInfoItem_StaffTO != null && fuliInfoItem_StaffTO.actor_list != null && fuliInfoItem_StaffTO.actor_list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for(FuliInfoItem_Staff_ActorTO fuliInfoItem_Staff_ActorTO : fuliInfoItem_StaffTO.actor_list) {
                sb.append(fuliInfoItem_Staff_ActorTO.name).append(" ");
            }
            mVedioStar.setText(sb.toString());
        }
        
        if (StringUtils.isNotEmpty(fuliInfoItem_Info.res_detailed_desc)) {
            mVedioPrompt.setText(fuliInfoItem_Info.res_detailed_desc);
        }

    }
    
    /**
     * Re-applies only the status-dependent layout and button text, leaving image, title, actors
     * and description as first rendered; the refresh fetch uses this path.
     */
    final void refreshData() {
        setFuliInfoLayout(mFuliInfoItemTO.fuli_info);
    }

    final void actionFansList() {
        Intent fansList = new Intent(mContext, FansListActivity.class);
        fansList.putExtra("INTENT_FULI_ITEM_TO_KEY", mActivityFuliItemTO);
        mContext.startActivity(fansList);
    }

    /**
     * A user who is not logged in is sent to LoginActivity for a result with request code 1001,
     * which Android delivers to the hosting Activity's onActivityResult; this casts mContext, so
     * the view must be built with an Activity context. Logged-in users go straight to
     * RegistrationActivity.
     */
    final void actionRegistration() {
        
        if (!LoginManager.getInstance().isLoggedIn()) {
            Intent intentRegistration = new Intent(mContext, LoginActivity.class);
            intentRegistration.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_WELFAREINFO_FLAG_KEY");
            ((Activity)mContext).startActivityForResult(intentRegistration, 1001);
        } else {
            Intent registration = new Intent(mContext, RegistrationActivity.class);
            registration.putExtra("INTENT_FULI_ITEM_TO_KEY", mActivityFuliItemTO);
            mContext.startActivity(registration);
        }
    }
    
    private void setEvent() {
        mRegistrationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the button label: status "1", or status "0" with user_participated
                // "1", opens the fans list; any other status, null included, falls to
                // registration. Status "2" also reaches the else branch, but setFuliInfoLayout
                // hides the button's layout for it.
                if ("1".equals(mFuliInfoItemTO.fuli_info.status)
                        || ("0".equals(mFuliInfoItemTO.fuli_info.status) && "1"
                                .equals(mFuliInfoItemTO.user_participated))) {

                    actionFansList();
                } else {

                    actionRegistration();
                }
            }

        });
    }
    
    /**
     * An empty status, or any value other than "0", "1" and "2", changes no visibility or text, so
     * the views keep their previous state. Only the "2" branch touches the atlas layout, and no
     * branch hides it again.
     */
    private void setFuliInfoLayout(FuliInfoItem_Info fuliInfoItem_Info) {
        if (StringUtils.isNotEmpty(fuliInfoItem_Info.status)) {
            if (fuliInfoItem_Info.status.equals("0")) {
                // 可报名，已参与时显示粉丝列表
                mMessageLayout.setVisibility(View.VISIBLE);
                mRegistrationLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(mFuliInfoItemTO.user_participated)
                        && mFuliInfoItemTO.user_participated.equals("1")) {
                    mRegistrationBtn.setText(mContext.getResources().getString(R.string.fuli_info_fans_list));
                } else {
                    mRegistrationBtn.setText(mContext.getResources().getString(R.string.fuli_info_registration));
                }
            } else if (fuliInfoItem_Info.status.equals("1")) {
                // 只显示粉丝列表
                mMessageLayout.setVisibility(View.VISIBLE);
                mRegistrationLayout.setVisibility(View.VISIBLE);
                mRegistrationBtn.setText(mContext.getResources().getString(R.string.fuli_info_fans_list));
            } else if (fuliInfoItem_Info.status.equals("2")) {
                // 显示图集
                mMessageLayout.setVisibility(View.GONE);
                mRegistrationLayout.setVisibility(View.GONE);
                mAtlasLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public LinearLayout getAtlasLayout() {
        return mAtlasLayout;
    }

    public View getView() {
        return mRootView;
    }
    
    /**
     * With isRefreshData false, an existing item is rendered directly without a request; a null
     * item or isRefreshData true triggers a GET built from the current user's uid and the activity
     * id. The flag also picks what the response redraws: refreshData for true, loadFuliInfoData
     * for false.
     */
    public void obtainFuliInfoData(final boolean isRefreshData) {
        if (mFuliInfoItemTO == null || isRefreshData) {
            HttpRequest engine = new HttpRequest(UrlBuilder.getFuliUri(LoginManager.getInstance().currentUser.uid, mActivityFuliItemTO.activity_id));
            engine.get(new NetWorkSuccessCallback() {

                @Override
                public void onNetWorkSuccess(JSONObject jsonObject, String[] params) {
                    JsonParser.getInstance();
                    FuliInfoTO fuliInfoTO = JsonParser.fromJson(jsonObject.toString(), FuliInfoTO.class);

                    // Three outcomes: an unparsable body shows a back-data error, a body with data
                    // is stored and rendered, and a body without data shows its error_msg as a
                    // toast and leaves the old item in place.
                    if (fuliInfoTO == null) {
                        MessageHelper.getInstance();
                        MessageHelper.showBackDataError(mContext);
                        return;
                    } else if (fuliInfoTO != null && fuliInfoTO.getData() != null) {
                        mFuliInfoItemTO = fuliInfoTO.getData();

                        if (isRefreshData) {
                            // 刷新数据
                            refreshData();
                        } else {
                            // 更新页面
                            loadFuliInfoData();
                            
                        }
                    } else {
                        MessageHelper.getInstance();
                        ToastUtil.show(mContext, fuliInfoTO.getError_msg());
                        return;
                    }
                }

                @Override
                public void onNetWorkFailure(Throwable error, String msg) {
                    // Transport failures and a disabled network only show a message; the page
                    // keeps whatever it showed before.
                    MessageHelper.getInstance();
                    MessageHelper.showBackDataFailed(mContext);
                    return;
                }

                @Override
                public void onNetWorkDisabled() {
                    MessageHelper.getInstance();
                    MessageHelper.showNetError(mContext);
                    return;
                }

                @Override
                public void onNetWorkStart() {
                }

            });

        } else {
            // 更新页面
            loadFuliInfoData();
        }

    }

    public void showAtlasLayoutPrompt() {
        mAtlasLayoutPrompt.setVisibility(View.VISIBLE);
    }
}
