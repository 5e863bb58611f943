/*
 * Receives the selection from the SMS SDK country page. data[0] is shown as the country name, and
 * the code at index 1 of SMSSDK.getCountry(data[2]) is stored as countryCode and shown after a
 * plus sign.
 */
package com.cyroto.jubao.ui;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;

final class LoginCountryCallback implements CountryPage.Callback {

	final LoginActivity activity;

	LoginCountryCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dataBackListener(String[] data) {
		String country = data[0];
		String[] countryInfo = SMSSDK.getCountry(data[2]);
		if (data != null) {
			activity.countryCode = countryInfo[1];
			activity.codeText.setText("+" + countryInfo[1]);
		}
		activity.countryText.setText(country);
	}
}
