/*
 * AsyncTask that clears ImageLoader2's cache off the main thread while the activity's progress
 * dialog is shown, then shows a success toast and closes the dialog. The constructor sets the
 * dialog message, so it needs a live activity before execute is called.
 */
package com.cyroto.jubao.upload;

import android.os.AsyncTask;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.network.loader.ImageLoader2;

public final class DeleteImageTask extends AsyncTask {

    private BaseActivity activity = null;

    @Override
    protected final void onPostExecute(Object result) {
        MessageHelper.getInstance();
        ToastUtil.show(activity, activity.getResources().getString(R.string.prompt_delete_img_success));
        activity.getHelper().dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        activity.getHelper().show();
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    public DeleteImageTask(BaseActivity activity) {
        this.activity = activity;
        activity.getHelper().setMessage(activity.getResources().getString(R.string.prompt_delete_img));
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Always returns null; onPostExecute does not use the result.
        ImageLoader2.clearCache();
        return null;
    }
}
