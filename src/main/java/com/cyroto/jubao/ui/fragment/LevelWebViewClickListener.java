/*
 * When tapped, opens WebViewActivity on the level page. The localized level title goes under the
 * extra key INTENT_TITLE and UrlConstants.levelUrl under INTENT_URL, and the intent is started
 * from the personal fragment's activity.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.ui.WebViewActivity;

final class LevelWebViewClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    LevelWebViewClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.personFragment.activity, WebViewActivity.class);
        intent.putExtra("INTENT_TITLE", this.personFragment.activity.getResources().getString(R.string.person_level));
        intent.putExtra("INTENT_URL", UrlConstants.levelUrl);
        this.personFragment.activity.startActivity(intent);
    }
}
