/*
 * Profile editing screen for the logged-in user. It shows the avatar, nickname, mobile, gender and
 * highest score, and replaces the avatar through a choose, crop, save and upload chain.
 * createContentView fills the views and the local userInfo copy from LoginManager's current user
 * and wires the listeners. saveUserInfo later sends the edited copy as query parameters of a GET
 * to jubao_user/set_user_info. onActivityResult drives the avatar chain by request code: 2 for a
 * chosen image, 1 for the external user_icon.jpg, and 3 for the crop result, which is saved to
 * disk and then uploaded. headBitmap is held until onDestroy recycles it.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.SdCardUtils;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.upload.UploadImageTask;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.BaseRelativeLayout;
import com.cyroto.jubao.ui.widget.BottomMenuPopupWindow;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.cache.DiskCacheManager;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonalInfoActivity extends BaseActivity {
	
	View contentView;
	
	// 区域
	private BaseRelativeLayout keyboardLayout;
	private RelativeLayout iconLayout;
	private RelativeLayout genderLayout;

	// 控件
	CustomImageLayout headIcon;// 头像
	EditText nicknameInput;// 昵称
	EditText mobileInput;// 手机号
	TextView genderText;// 性别
	private TextView historicHighestText;// 历史最高分

	// 弹出框
	BottomMenuPopupWindow photoPicker;
	BottomMenuPopupWindow genderPicker;

	Context context;

	/**
	 * Working copy of the editable values. It starts empty and is filled only when a user is
	 * logged in. saveUserInfo reads it, so gender and icon URL are sent as last stored here.
	 */
	UserItemTO userInfo = new UserItemTO();

	Bitmap headBitmap;
	/**
	 * Local path of the chosen image: the DATA column of a picked item (request 2) or the external
	 * user_icon.jpg (request 1). uploadIcon passes it on to UploadImageTask.
	 */
	String iconPath;
	File iconFile;
	
	/**
	 * View id of the chosen gender option: btn_select1 for "1", btn_select2 for "2", or -1 when
	 * the gender is empty. Any other value leaves it at the int default 0.
	 */
	int genderId;

	/**
	 * One watcher is shared by the nickname and mobile inputs.
	 */
	private TextWatcher textWatcher = new PersonalInfoTextWatcher(this);

	/**
	 * 剪切图片
	 */
	private void cropImage(Uri uri) {
		// Requests a 1:1 crop scaled to 250x250 with return-data set. The result comes back to
		// onActivityResult under request code 3, where the bitmap is read from the "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 上传头像
	 */
	static void uploadIcon(PersonalInfoActivity activity, String path) {
		// The same path goes to both the constructor and execute. PersonalInfoUploadCallback
		// receives the outcome.
		new UploadImageTask(activity, path, "user_icon.jpg", activity.iconPath,
				new PersonalInfoUploadCallback(activity)).execute(new String[]{path});
	}

	/**
	 * 提交个人信息
	 */
	static void saveUserInfo(PersonalInfoActivity activity) {
		// Both inputs are copied into userInfo first, so nickname and mobile reflect the current
		// text while gender and icon URL come from whatever was stored earlier. Each parameter is
		// added only when non-empty. A cleared field is therefore dropped rather than sent blank;
		// for example, an empty mobile gives set_user_info?uid=...&nickname=... with no mobile
		// key. Uri.Builder percent-encodes the values.
		activity.userInfo.mobile = activity.mobileInput.getText().toString();
		activity.userInfo.unickname = activity.nicknameInput.getText().toString();
		String uid = LoginManager.getInstance().currentUser.uid;
		String mobile = activity.userInfo.mobile;
		String iconUrl = activity.userInfo.uiconurl;
		String gender = activity.userInfo.gender;
		String nickname = activity.userInfo.unickname.toString();
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_user");
		builder.appendPath("set_user_info");
		if (StringUtils.isNotEmpty(uid)) {
			builder.appendQueryParameter("uid", uid);
		}
		if (StringUtils.isNotEmpty(mobile)) {
			builder.appendQueryParameter("mobile", mobile);
		}
		if (StringUtils.isNotEmpty(null)) {
			builder.appendQueryParameter("email", null);
		}
		if (StringUtils.isNotEmpty(iconUrl)) {
			builder.appendQueryParameter("iconurl", iconUrl);
		}
		if (StringUtils.isNotEmpty(gender)) {
			builder.appendQueryParameter("gender", gender);
		}
		if (StringUtils.isNotEmpty(nickname)) {
			builder.appendQueryParameter("nickname", nickname);
		}
		if (StringUtils.isNotEmpty(null)) {
			builder.appendQueryParameter("realname", null);
		}
		if (StringUtils.isNotEmpty(null)) {
			builder.appendQueryParameter("address", null);
		}
		if (StringUtils.isNotEmpty(null)) {
			builder.appendQueryParameter("birthday", null);
		}
		Uri uri = builder.build();
		new HttpRequest(uri).get(new PersonalInfoNetworkCallback(activity));
	}

	/**
	 * 显示可编辑输入框的光标
	 */
	static void showEditCursor(PersonalInfoActivity activity) {
		// Only one cursor is turned on: the nickname's when it is focusable, otherwise the
		// mobile's.
		if (activity.nicknameInput.isFocusable()) {
			activity.nicknameInput.setCursorVisible(true);
		} else if (activity.mobileInput.isFocusable()) {
			activity.mobileInput.setCursorVisible(true);
		}
	}

	/**
	 * 隐藏软键盘
	 */
	static void hideSoftInput(PersonalInfoActivity activity) {
		// "input_method" is the input method service name. Hiding uses the content view's window
		// token, so it works whichever input has focus.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.contentView.getContext()
				.getSystemService("input_method");
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(activity.contentView.getApplicationWindowToken(), 0);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyroto.jubao.ui.base.BaseActivity#loadData()
	 */
	@Override
	protected final View loadData() {// 加载需要后台请求的数据
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyroto.jubao.ui.base.BaseActivity#createContentView()
	 */
	@Override
	protected final View createContentView() {
		PlaysBoxApp.getInstance().addActivity(this);
		context = this;

		// 设置标题
		getNavigationBar().setTitle(context.getResources().getString(R.string.person_info));
		// 设置返回按钮
		getNavigationBar().setLeftButtonClickListener(new PersonalInfoBackListener(this));
		// 设置右按钮
		getNavigationBar().setRightButtonText(context.getResources().getString(R.string.person_info_finish));
		getNavigationBar().setRightButtonClickListener(new PersonalInfoSubmitListener(this));
		// The finish button stays hidden until there is something to submit,
		// such as a new avatar (see the crop result).
		getNavigationBar().setRightButtonVisibility(View.INVISIBLE);
		
		contentView = View.inflate(this, R.layout.activity_personinfo_layout, null);

		// 软键盘区域
		keyboardLayout = (BaseRelativeLayout) contentView.findViewById(R.id.keyboardLayout);

		// 头像区域
		iconLayout = (RelativeLayout) contentView.findViewById(R.id.person_info_icon_layout);
		// 头像显示
		headIcon = (CustomImageLayout) contentView.findViewById(R.id.person_head_icon);

		// 昵称输入
		nicknameInput = (EditText) contentView.findViewById(R.id.person_info_nickname);
		// 手机号输入
		mobileInput = (EditText) contentView.findViewById(R.id.person_info_mobile);
		// 性别区域
		genderLayout = (RelativeLayout) contentView.findViewById(R.id.person_info_gender_layout);
		// 性别文字显示
		genderText = (TextView) contentView.findViewById(R.id.person_info_gender);
		// 历史最高分
		historicHighestText = (TextView) contentView.findViewById(R.id.person_info_historic_highest);

		// 填充UI的值
		if (LoginManager.getInstance().isLoggedIn()) {
			UserItemTO currentUser = LoginManager.getInstance().currentUser;

			// 填充数据
			if (currentUser != null) {
				
				// 头像区域
				if (StringUtils.isNotEmpty(currentUser.uiconurl)) {// 显示网络头像
					// A remote avatar is loaded with the default icon as its placeholder; with no
					// URL, the default icon is set directly.
					ImageLoader2.displayImage(currentUser.uiconurl, headIcon.getImageView(), R.drawable.login_user_default_icon);
				} else {// 显示缺省头像
					ImageHelper.setImageFromResource(context, headIcon.getImageView(), R.drawable.login_user_default_icon);
				}
				
				// 全局变量保持本地对象的一份拷贝
				userInfo.mobile = currentUser.mobile == null ? "" : currentUser.mobile;
				// As with the mobile above, a null nickname is stored as "" so the copy always
				// holds strings. Gender is kept as received and may stay null.
				userInfo.unickname = currentUser.unickname == null ? "" : currentUser.unickname;
				userInfo.gender = currentUser.gender;
				
				// 昵称显示
				nicknameInput.setText(currentUser.unickname);
				// 手机号显示
				mobileInput.setText(currentUser.mobile);
				// 性别显示
				String gender = currentUser.gender;
				// The unknown label is the fallback: only "1" and "2" replace it, so empty or
				// unrecognised values still show it.
				String genderString = context.getResources().getString(R.string.person_info_noknow);
				if (StringUtils.isEmpty(gender)) {
					genderId = -1;
				} else if (gender.equals("1")) {
					genderId = R.id.btn_select1;
					genderString = context.getResources().getString(R.string.person_info_boy);
				} else if (gender.equals("2")) {
					genderId = R.id.btn_select2;
					genderString = context.getResources().getString(R.string.person_info_girl);
				}
				genderText.setText(genderString);

				// 历史最高分
				historicHighestText.setText(currentUser.highest_credit);
				
			}
		}

		// Each picker offers two entries, and the chosen entry is reported to the listener passed
		// in.
		photoPicker = new BottomMenuPopupWindow(this, new PersonalInfoAvatarPickListener(this), context.getResources().getString(R.string.person_info_photo), context.getResources().getString(R.string.person_info_pic));
		genderPicker = new BottomMenuPopupWindow (this, new PersonalInfoGenderClickListener(this), context.getResources().getString(R.string.person_info_boy), context.getResources().getString(R.string.person_info_girl));

		// 键盘展示监听事件
		keyboardLayout.setLayoutListener(new PersonalInfoPopupListener(this));

		// Tapping the avatar area opens a picker and tapping the gender row opens another; the
		// choice itself is handled by the listener classes.
		iconLayout.setOnClickListener(new PersonalInfoShowPopupListener(this));

		genderLayout.setOnClickListener(new PersonalInfoShowPopupSelectedListener(this));

		// 编辑器事件监听
		nicknameInput.addTextChangedListener(textWatcher);
		mobileInput.addTextChangedListener(textWatcher);

		// Each input has its own focus listener, while both share textWatcher.
		nicknameInput.setOnFocusChangeListener(new PersonalInfoFirstFieldFocusListener(this));

		mobileInput.setOnFocusChangeListener(new PersonalInfoSecondFieldFocusListener(this));

		return contentView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// This branch runs for any resultCode. iconFile is cleared so that an earlier external
		// file is not reused, and with no data nothing else happens.
		if (requestCode == 2) {
			iconFile = null;
			if (data != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the picked content Uri to a file path through the DATA column, where the
				// item has one; the cursor is managed by the activity.
				Cursor actualimagecursor = managedQuery(uri, proj, null, null,
						null);
				// The index is -1 when the cursor is null or lacks the DATA column. In that case
				// iconPath keeps its previous value, and the crop still starts from the Uri.
				int actual_image_column_index = actualimagecursor == null ? -1 : actualimagecursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (actual_image_column_index >= 0 && actualimagecursor.moveToFirst()) {
					iconPath = actualimagecursor
							.getString(actual_image_column_index);
				}
				cropImage(uri);
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// This branch needs RESULT_OK and a mounted card. It then points iconPath at the fixed
			// external user_icon.jpg and crops that file.
			SdCardUtils.init();
			if (SdCardUtils.isSdCardMounted()) {
				File path = Environment.getExternalStorageDirectory();
				iconFile = new File(path,
						"user_icon.jpg");
				iconPath = iconFile.getAbsolutePath();
				cropImage(Uri.fromFile(iconFile));
			} else {
				MessageHelper.getInstance();
				ToastUtil.show(
						this,
						getResources().getString(
								R.string.prompt_not_find_sd));
			}
		} else if (requestCode == 3) {
			try {
				// The finish button appears as soon as a crop result arrives,
				// even if the bitmap turns out to be null.
				getNavigationBar().setRightButtonVisibility(View.VISIBLE);
				// This line throws when data is null; the outer catch logs it, leaving the finish
				// button visible and no upload started.
				headBitmap = (Bitmap) data.getParcelableExtra("data");

				if (headBitmap == null) {
					MessageHelper.getInstance();
					ToastUtil.show(
							this,
							getResources()
									.getString(
											R.string.person_info_head_icon_up_fail));
					return;
				}

				// 调用上传接口
				Bitmap source = headBitmap;
				// The runnable is built before the write but runs only after the file is flushed
				// and closed without error.
				Runnable runnable = new PersonalInfoIconUploadRunnable(this);

				String path = DiskCacheManager.getStoragePath();
				File f = new File(path, "user_icon.jpg");
				try {
					FileOutputStream fos = new FileOutputStream(f);
					// The bitmap is written as PNG, for which Bitmap.compress ignores the quality
					// value of 90. The file name user_icon.jpg is the same one uploadIcon sends.
					source.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					// The upload starts only after the file is fully written and closed; an I/O
					// failure skips the upload and says so.
					runnable.run();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.show(this, getResources().getString(R.string.person_info_head_icon_up_fail));
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.show(this, getResources().getString(R.string.person_info_head_icon_up_fail));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// super is called after handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only if it is still live, and the reference is dropped
		// afterwards.
		if (headBitmap != null) {
			if (!headBitmap.isRecycled()) {
				headBitmap.recycle();
				headBitmap = null;
			}
		}
	}
}
