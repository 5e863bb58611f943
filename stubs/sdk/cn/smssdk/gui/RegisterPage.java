package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

// Stand-in for the SMS code SDK's RegisterPage: a dialog asks for a phone number (China, +86) and
// takes it as verified without sending a code.
public class RegisterPage {
	private CheckUserExisCallback checkUserExisCallback;
	private EventHandler registerCallback;

	public void setCheckUserExisCallback(CheckUserExisCallback callback) {
		checkUserExisCallback = callback;
	}

	public void setRegisterCallback(EventHandler callback) {
		registerCallback = callback;
	}

	/**
	 * The number goes to the user-exist callback first; when that runs the given runnable, the
	 * register callback gets {country, phone, currentCode} with RESULT_COMPLETE.
	 */
	public void show(Context context) {
		final EditText phoneInput = new EditText(context);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setHint("手机号码");
		new AlertDialog.Builder(context).setView(phoneInput)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String phone = phoneInput.getText().toString();
						checkUserExisCallback.dataBackListener(new Runnable() {
							@Override
							public void run() {
								HashMap<String, Object> data = new HashMap<String, Object>();
								// The country is always 86 here, unlike the SDK's page, which lets
								// the user pick it.
								data.put("country", "86");
								data.put("phone", phone);
								data.put("currentCode", "86");
								registerCallback.afterEvent(0, SMSSDK.RESULT_COMPLETE, data);
							}
						}, phone);
					}
				}).show();
	}

	public interface CheckUserExisCallback {
		void dataBackListener(Runnable runnable, String phone);
	}
}
