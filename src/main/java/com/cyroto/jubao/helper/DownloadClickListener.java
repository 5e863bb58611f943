package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.service.DownloadService;

/**
 * Closes the primary dialog and then starts DownloadService with the stored context.
 */
final class DownloadClickListener implements
        View.OnClickListener {
    final VersionManager owner;
    private final Context context;

    DownloadClickListener(VersionManager paramTask, Context context) {
        this.owner = paramTask;
        this.context = context;
    }

    public final void onClick(View paramView) {
        DialogManager.dismissPrimary();
        Intent localIntent = new Intent(context,
                DownloadService.class);
        context.startService(localIntent);
    }
}
