/*
 * Drives PersonalInfoActivity through Robolectric against the backend server in the inherited
 * backend field, and reads the results back from LoginManager's current user after each action.
 * Before each test, external storage is marked mounted and Gallery is registered under the media
 * store authority, so a gallery pick resolves either to a file path or to none. pick opens the
 * photo menu and takes the activity it started; crop then answers the crop request with a 250 by
 * 250 bitmap. The upload result is awaited through the user's icon URL, and stopping and
 * restarting the backend covers the network error path.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile editing: avatar from camera or gallery, cropped and uploaded; nickname, gender, mobile.
 */
public class PersonalInfoActivityTest extends AppTestCase {

	@Before
	public void mountStorage() {
		// Each test starts with storage mounted; galleryAvatarNeedsStorageAndTheServer removes it
		// for one step and must set it back before going on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registering Gallery under MediaStore.AUTHORITY sends the activity's media store queries
		// and calls to this provider.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	/** The phone's media store: it scans a file into a content URI and answers a picture's path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Only this URI gets a row with a file path; query answers every other URI with an empty
		 * cursor.
		 */
		static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");
		/** A picture the store knows no file path for. */
		static final Uri CLOUD_PICTURE = Uri.parse("content://media/external/images/media/8");

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// call ignores the method and its arguments and answers every request with PICTURE
			// under EXTRA_STREAM, so any scan resolves to the same picture URI.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, PICTURE);
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor always has just the DATA column, whatever projection is asked for; for
			// CLOUD_PICTURE it has no rows, which is the no-file-path case.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (uri.equals(PICTURE)) {
				cursor.addRow(new Object[] { "/sdcard/DCIM/7.jpg" });
			}
			return cursor;
		}

		// Nothing else of the media store is asked for.
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraAvatarAndFieldsAreSavedToTheServer() {
		signIn();
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		// The screen opens filled from the signed-in user.
		assertEquals("小明", text(info, R.id.person_info_nickname));
		assertEquals(info.getString(R.string.person_info_boy), text(info, R.id.person_info_gender));

		Intent camera = pick(info, R.id.btn_select1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answers with no data intent, so nothing about the capture can come from the
		// result; the next started activity must be the crop request that crop takes.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		crop(info);
		// The upload finishes asynchronously, so waitFor polls until the current user's icon URL
		// holds the server's icon path for uid 10001.
		waitFor(() -> user().uiconurl.contains("/imgsrv/icons/icon_10001_"));
		assertEquals(info.getString(R.string.person_info_head_icon_up_success), ShadowToast.getTextOfLatestToast());
		// Kept so the next sign-in can be checked against the uploaded icon.
		String icon = user().uiconurl;

		((EditText) info.findViewById(R.id.person_info_nickname)).setText("小明明");
		((EditText) info.findViewById(R.id.person_info_mobile)).setText("13811112222");
		info.findViewById(R.id.person_info_gender_layout).performClick();
		// Option two of the gender picker is the girl choice, as the next assertion shows.
		info.genderPicker.getContentView().findViewById(R.id.btn_select2).performClick();
		assertEquals(info.getString(R.string.person_info_girl), text(info, R.id.person_info_gender));
		// The right navigation button saves the nickname, gender and mobile; the toast and the new
		// nickname show the server accepted them.
		info.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		toast(info.getString(R.string.person_info_md_success));
		assertEquals("小明明", user().unickname);

		// What the server kept comes back at the next sign-in.
		LoginManager.getInstance().logout();
		signIn();
		assertEquals("小明明", user().unickname);
		// The girl choice is stored as gender "2".
		assertEquals("2", user().gender);
		assertEquals("13811112222", user().mobile);
		assertEquals(icon, user().uiconurl);
	}

	@Test
	public void galleryAvatarNeedsStorageAndTheServer() {
		signIn();
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		String icon = user().uiconurl;
		// With storage removed, the camera result is answered with the no-SD prompt.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shadowOf(info).receiveResult(pick(info, R.id.btn_select1), Activity.RESULT_OK, null);
		assertEquals(info.getString(R.string.prompt_not_find_sd), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// With the server stopped, the gallery path still reaches the crop, but the upload ends in
		// the network error toast and the icon URL stays as it was.
		backend.stop();
		Intent gallery = pick(info, R.id.btn_select2);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
		// peek leaves the crop request queued for crop to take; its data is the picked content URI
		// itself.
		assertEquals(Gallery.PICTURE, shadowOf(info).peekNextStartedActivityForResult().intent.getData());
		crop(info);
		toast(info.getString(R.string.net_error));
		assertEquals(icon, user().uiconurl);

		// Reassigning keeps the inherited field pointing at the running server.
		backend = BackendServer.start();
		shadowOf(info).receiveResult(pick(info, R.id.btn_select2), Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
		crop(info);
		waitFor(() -> user().uiconurl.contains("/imgsrv/icons/icon_10001_"));

		// A picture without a file path is cropped from its content URI all the same.
		shadowOf(info).receiveResult(pick(info, R.id.btn_select2), Activity.RESULT_OK, new Intent().setData(Gallery.CLOUD_PICTURE));
		assertEquals(Gallery.CLOUD_PICTURE, shadowOf(info).peekNextStartedActivityForResult().intent.getData());
		crop(info);
		// The condition at the earlier upload would already hold, so waiting for the _2.jpg suffix
		// tells this upload apart from that one.
		waitFor(() -> user().uiconurl.endsWith("_2.jpg"));
	}

	private static UserItemTO user() {
		// Each call reads the current user anew, so the lambdas given to waitFor see updates made
		// after sign-in.
		return LoginManager.getInstance().currentUser;
	}

	private static Intent pick(PersonalInfoActivity info, int button) {
		// Button btn_select1 is the camera and btn_select2 the gallery, as the tests' action
		// assertions show.
		info.findViewById(R.id.person_info_icon_layout).performClick();
		info.photoPicker.getContentView().findViewById(button).performClick();
		// get removes the intent from the queue, so the next call finds the crop request that
		// follows.
		return shadowOf(info).getNextStartedActivityForResult().intent;
	}

	private static void crop(PersonalInfoActivity info) {
		// This only works when the crop request is the next queued activity started for result.
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop must ask for 250 pixels of output width; the answer is a bitmap of that size
		// under the "data" extra.
		assertEquals(250, crop.getIntExtra("outputX", 0));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
	}
}
