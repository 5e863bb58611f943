/*
 * Click handler that closes DialogManager's primary dialog and then starts DownloadService with
 * the stored context.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.service.DownloadService;

final class DownloadClickListener implements
        View.OnClickListener {
    final VersionManager owner;
    private final Context context;

    DownloadClickListener(VersionManager versionManager, Context context) {
        this.owner = versionManager;
        this.context = context;
    }

    public final void onClick(View view) {
        DialogManager.dismissPrimary();
        // An explicit intent with no extras; the service gets nothing beyond being started.
        Intent intent = new Intent(context,
                DownloadService.class);
        context.startService(intent);
    }
}
