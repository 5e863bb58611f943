package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.smssdk.SMSSDK;

import java.util.HashMap;

// Stand-in for the SMS code SDK's CountryPage: a dialog lists the stand-in's countries and hands
// the chosen one to the callback as {name, dialling code, id}.
public class CountryPage {
	private String countryId;
	private Callback callback;

	public void setCountryId(String id) {
		countryId = id;
	}

	public void setCountryRuls(HashMap<String, String> rules) {
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void showForResult(Context context, Intent request, Object receiver) {
		String[] names = new String[SMSSDK.COUNTRIES.length];
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = SMSSDK.COUNTRIES[i][0];
			if (SMSSDK.COUNTRIES[i][2].equals(countryId)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(context).setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				callback.dataBackListener(SMSSDK.COUNTRIES[which]);
			}
		}).show();
	}

	public interface Callback {
		void dataBackListener(String[] data);
	}
}
