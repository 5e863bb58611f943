/*
 * Holds a tab's tag and fragment class with its fragment, which starts unset and can be assigned
 * later; args is always null.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    final Bundle args;
    final Class<?> clazz;
    Fragment fragment;
    final String tag;

    TabInfo(String tag, Class<?> clazz) {
        super();
        this.tag = tag;
        this.clazz = clazz;
        this.args = null;
    }
}
