/*
 * Forwards a click on the feedback submit view to the activity's static submitFeedback, passing
 * the activity in; the listener itself makes no checks.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity.submitFeedback(this.activity);
    }
}
