/*
 * Handles the two buttons of the avatar photo picker. It closes the popup first, then starts
 * either the camera or the image gallery, with the result returned to the personal info activity.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.SdCardUtils;

import java.io.File;

final class PersonalInfoAvatarPickListener implements View.OnClickListener {

	final PersonalInfoActivity activity;
	
	PersonalInfoAvatarPickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        activity.photoPicker.dismiss();
        switch (v.getId()) {
            case R.id.btn_select1:
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                SdCardUtils.init();
                // The camera gets an output file only when the SD card is mounted. That file is
                // always user_icon.jpg in the external storage root, so every capture targets the
                // same file.
                if(SdCardUtils.isSdCardMounted()){
                	intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "user_icon.jpg")));
                }
                // Request code 1 marks a camera result and 2 marks a gallery result, so the
                // activity's result handler can tell the two flows apart.
                activity.startActivityForResult(
                		intent,
                		1);
                break;
            case R.id.btn_select2:
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                activity.startActivityForResult(
                		intent2,
                		2);
                break;
        }
	}
	
}
