/*
 * Click listener that closes DialogManager's primary dialog if it is showing.
 */
package com.cyroto.jubao.helper;

import android.view.View;

final class DialogDismissClickListener implements
        View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DialogManager.dismissPrimary();
    }
}
