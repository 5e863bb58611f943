/*
 * Loads the default user icon once, when the interface is first used, so the app instance must
 * already exist by then.
 */
package com.cyroto.jubao.constant;

import android.graphics.drawable.Drawable;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;

public interface DrawableConstants {
	
	Drawable defaultUserIcon = PlaysBoxApp.getInstance().getResources().getDrawable(R.drawable.login_user_default_icon);

}
