/*
 * Parcelable creator for BaseFragmentTabHost.SavedState. Android uses it to rebuild a saved state
 * from a parcel and to allocate arrays of them when restoring.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
        super();
    }

    public final Object createFromParcel(Parcel in) {
        return new BaseFragmentTabHost.SavedState(in, ((byte) 0));
    }

    public final Object[] newArray(int size) {
        return new BaseFragmentTabHost.SavedState[size];
    }
}
