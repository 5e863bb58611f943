/*
 * Parses the stills atlas reply into ImagesTO. A null parse result shows a data error. A non-empty
 * image list is stored on the activity and shown at the activity's current index. An empty or
 * missing list toasts a no-data message.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ImagesTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class StillsNetCallback implements NetWorkSuccessCallback {

	final StillsAtlasActivity activity;

	StillsNetCallback(StillsAtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetWorkStart() {}

	@Override
	public final void onNetWorkSuccess(JSONObject jsonobject, String[] req) {
		ImagesTO imageDetail = JsonParser.getInstance().fromJson(jsonobject.toString(),
				ImagesTO.class);
        if (null == imageDetail) {
        	MessageHelper.getInstance().showBackDataError(activity.context);
        } else if (imageDetail != null && imageDetail.getData() != null && imageDetail.getData().size() > 0) {
        	// The list is stored before showPage, because the pager adapter's count and the page
        	// listener both read activity.images.
        	activity.images = imageDetail.getData();
        	activity.showPage(activity.index);
        } else {
        	MessageHelper.getInstance();
        	ToastUtil.show(
        			activity.context,
        			activity.context.getResources().getString(
        					R.string.pull_to_refresh_no_data));
        }
	}

	@Override
	public final void onNetWorkFailure(Throwable error, String content) {
		// A network failure and a disabled network each show a helper message and leave the image
		// list unchanged.
		MessageHelper.getInstance().showBackDataFailed(activity.context);
	}

	@Override
	public final void onNetWorkDisabled() {
		MessageHelper.getInstance().showNetError(activity.context);
	}

}
