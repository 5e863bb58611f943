/*
 * Handles the reply to the daily check-in request on the personal screen. A good reply is parsed
 * into a UserTO. Its four check-in fields are copied into LoginManager's shared current user, and
 * that user is saved. The fragment then reloads its user info, shows a rank dialog with today's
 * check-in index and switches the sign area. A reply that fails to parse, has a nonzero status or
 * has no data writes -1 to today's status and toasts the server's error_msg. A transport failure
 * and a disabled network each show a standard message instead.
 */
package com.cyroto.jubao.ui.fragment;

import com.cyroto.jubao.data.to.UserTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.LoadingDialog;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class CheckinCallback implements NetWorkSuccessCallback {
    final PersonalFragment personFragment;

    CheckinCallback(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onNetWorkStart() {
    }

    @Override
    public final void onNetWorkSuccess(JSONObject response, String[] params) {
        // The returned instance is discarded, since fromJson is called statically on the next
        // line.
        JsonParser.getInstance();
        UserTO checkinReply = JsonParser.fromJson(response.toString(), UserTO.class);
        // A reply that does not parse takes this branch too.
        if (checkinReply == null || checkinReply.getStatus() != 0 || checkinReply.getData() == null) {
            // This branch does not call saveUser, so the -1 lives only in the in-memory user.
            LoginManager.getInstance().currentUser.checkin_today_status = -1;
            // The message is read from the raw JSON, so it is found even when the reply did not
            // parse into a UserTO.
            String errorMsg = response.optString("error_msg");
            MessageHelper.getInstance();
            ToastUtil.show(this.personFragment.activity, errorMsg);
            return;
        }
        LoginManager.getInstance().currentUser.checkin_today_status = checkinReply.getData().checkin_today_status;
        LoginManager.getInstance().currentUser.total_checkin_days = checkinReply.getData().total_checkin_days;
        LoginManager.getInstance().currentUser.consecutive_checkin_days_curr_month = checkinReply.getData().consecutive_checkin_days_curr_month;
        LoginManager.getInstance().currentUser.checkin_today_index = checkinReply.getData().checkin_today_index;
        // Saving happens after all four fields are set, so the stored user matches memory before
        // loadUserInfo runs.
        LoginManager.getInstance().saveUser(LoginManager.getInstance().currentUser);
        this.personFragment.loadUserInfo();
        // The index is turned into text for the dialog: an index of 5 is shown as "5".
        LoadingDialog.getInstance(this.personFragment.activity).showRankDialog(new StringBuilder(String.valueOf(checkinReply.getData().checkin_today_index)).toString());
        // Passes true here, while UpdateSignStateRunnable passes false after a status fetch.
        PersonalFragment.applySignState(this.personFragment, true);
    }

    @Override
    public final void onNetWorkFailure(Throwable error, String content) {
        MessageHelper.getInstance();
        // On a transport failure the user's check-in fields are left as they were.
        MessageHelper.showBackDataFailed(this.personFragment.activity);
    }

    @Override
    public final void onNetWorkDisabled() {
        MessageHelper.getInstance();
        MessageHelper.showNetError(this.personFragment.activity);
    }
}
