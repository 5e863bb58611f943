/*
 * Wraps one private SharedPreferences file behind a process-wide singleton, with typed getters and
 * setters that commit each write at once through a single shared editor.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
	private static PreferenceHelper self = null;
	
	private final String prefsName = "PREFERENCE_PLAYS_BOX";
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private PreferenceHelper(Context context) {
		initPreferences(context);
	}
	/**
	 * Each call retries setup with the given context, but initPreferences does nothing once both
	 * preferences and editor exist, so the first context that succeeds is the one kept.
	 */
	public static synchronized PreferenceHelper getInstance(Context context) {
      if (self == null)
    	  self = new PreferenceHelper(context);
      self.initPreferences(context);
      return self;
    }
	
	public final int getInt(String key) {
		return this.preferences.getInt(key, 0);
	}
	
	public final String getString(String key, String defValue) {
		return this.preferences.getString(key, defValue);
	}
	
	private void initPreferences(Context context) {
		// If getSharedPreferences throws, the exception is swallowed and the fields stay null.
		if ((this.preferences == null) || (this.editor == null)) {
			try {
				this.preferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
				this.editor = this.preferences.edit();
			}
			catch (Exception localException) {
			}
		}
	}
	
	public final boolean getBoolean(String key, boolean defValue) {
		return this.preferences.getBoolean(key, defValue);
	}
	
	public final void putBoolean(String key, boolean val) {
		this.editor.putBoolean(key, val);
		this.editor.commit();
	}
	
	/**
	 * Writes only when an editor was obtained; otherwise the value is dropped without notice.
	 */
	public final void putInt(String key, int val) {
		if (this.editor != null) {
			this.editor.putInt(key, val);
			this.editor.commit();
		}
	}
	
	public final void putString(String key, String val) {
		this.editor.putString(key, val);
		this.editor.commit();
	}
	
	public final void remove(String key) {
		this.editor.remove(key);
		this.editor.commit();
	}
}
