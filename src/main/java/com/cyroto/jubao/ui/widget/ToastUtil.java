/*
 * Shows toasts whose default view is swapped for an inflated custom layout carrying the message;
 * show and showLong differ only in duration.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.jubao.R;

/**
 * @constructor Toast工具类
 */
public final class ToastUtil {
	private static void showToast(Context context, CharSequence message,
			int lengthOption) {
		// makeText still supplies the duration and placement. setView then discards the default
		// view, so the text has to be set on the custom layout's TextView.
		Toast toast = Toast.makeText(context, message, lengthOption);
		View toastView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.widget_toast_layout, null);
		((TextView) toastView.findViewById(R.id.message)).setText(message);
		toast.setView(toastView);
		toast.show();
	}

	public static void show(Context context, String message) {
		showToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String message) {
		showToast(context, message, Toast.LENGTH_LONG);
	}
}
