/*
 * Saves the currently shown still to external storage. After closing the prompt dialog, it checks
 * for a storage path, copies the image view's drawing cache into a new bitmap, writes it as JPEG
 * and asks the media scanner to index the file.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.playsbox.cache.DiskCacheManager;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class StillsSaveImageListener implements View.OnClickListener {

	final StillsAtlasActivity activity;
	
	StillsSaveImageListener(StillsAtlasActivity activity, View imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	private final View imageView;
	
	@Override
	public final void onClick(View v) {
		DialogManager.dismissPrompt();
        // An empty storage path shows the no-SD prompt and returns before the view is touched.
        if (StringUtils.isEmpty(DiskCacheManager.getStoragePath())) {
        	MessageHelper.getInstance();
        	ToastUtil.show(
        			activity.context,
        			activity.context.getResources().getString(
        					R.string.prompt_no_sd));
            return;
        }
        // 获取显示 View 的Bitmap ，为了是获取的Bitmap 对象不被修改，需要拷贝出一个新的对象
        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);
        try {
            // The file name is the URL's last path segment, so a URL ending in /a/b.jpg saves to
            // the storage root as b.jpg. A URL without a slash keeps its whole text, since
            // lastIndexOf gives -1 and -1 + 1 = 0.
            int beginIndex = activity.url.lastIndexOf("/") + 1;
            String imageFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            imageFileName += activity.url.substring(beginIndex);
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFileName))) {
                // Writes JPEG at quality 80; try-with-resources closes the stream even if compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            }
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(new File(imageFileName)));
            activity.context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The copied bitmap is recycled on every path, including the early return after an
            // error.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The success toast is shown only when the write went through.
        MessageHelper.getInstance();
        ToastUtil.show(
        		activity.context,
        		activity.context.getResources().getString(
        				R.string.prompt_save_img_success));
	}

}
