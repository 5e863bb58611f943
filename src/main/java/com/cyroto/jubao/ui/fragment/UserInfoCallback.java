/*
 * Handles the user-info reply for the personal screen. On success it copies money, credit, level
 * and next-level fields from the parsed UserTO into LoginManager's shared current user. It then
 * saves that user and asks the fragment to redraw its user views. A transport failure and a
 * disabled network each show a standard message and leave the user unchanged.
 */
package com.cyroto.jubao.ui.fragment;

import com.cyroto.jubao.data.to.UserTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class UserInfoCallback implements NetWorkSuccessCallback {
    final PersonalFragment personFragment;

    UserInfoCallback(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onNetWorkStart() {
    }

    @Override
    public final void onNetWorkFailure(Throwable error, String content) {
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(this.personFragment.activity);
    }

    @Override
    public final void onNetWorkDisabled() {
        MessageHelper.getInstance();
        MessageHelper.showNetError(this.personFragment.activity);
    }

    @Override
    public final void onNetWorkSuccess(JSONObject response, String[] params) {
        JsonParser.getInstance();
        UserTO userInfo = JsonParser.fromJson(response.toString(), UserTO.class);
        // When the reply has no data, nothing is copied, saved or redrawn.
        if (userInfo.data != null) {
            LoginManager.getInstance().currentUser.user_money = userInfo.data.user_money;
            LoginManager.getInstance().currentUser.user_credit = userInfo.data.user_credit;
            LoginManager.getInstance().currentUser.user_level = userInfo.data.user_level;
            LoginManager.getInstance().currentUser.user_level_id = userInfo.data.user_level_id;
            LoginManager.getInstance().currentUser.next_level_name = userInfo.data.next_level_name;
            LoginManager.getInstance().currentUser.next_level_require_credit = userInfo.data.next_level_require_credit;
            LoginManager.getInstance().currentUser.highest_credit = userInfo.data.highest_credit;
            // Saving happens after all seven fields are copied, so the stored user matches memory
            // before refreshUserView runs.
            LoginManager.getInstance().saveUser(LoginManager.getInstance().currentUser);
            this.personFragment.refreshUserView();
        }
    }
}
