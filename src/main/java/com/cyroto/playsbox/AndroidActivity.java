/*
 * An Activity that only forwards onCreate to its superclass and adds no behaviour.
 */
package com.cyroto.playsbox;

import android.app.Activity;
import android.os.Bundle;

public class AndroidActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
