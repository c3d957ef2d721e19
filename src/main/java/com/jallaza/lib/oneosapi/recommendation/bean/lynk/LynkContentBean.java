/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip yields a fresh empty object and adds no bytes to LynkData's parcel.
 */
package com.jallaza.lib.oneosapi.recommendation.bean.lynk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content part of a {@link LynkData} message; it travels inside LynkData's parcel.
 */
public class LynkContentBean implements Parcelable {

    public LynkContentBean() {
    }

    protected LynkContentBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero because the object carries no file descriptors.
        return 0;
    }

    public static final Creator<LynkContentBean> CREATOR = new Creator<LynkContentBean>() {
        @Override
        public LynkContentBean createFromParcel(Parcel in) {
            return new LynkContentBean(in);
        }

        @Override
        public LynkContentBean[] newArray(int size) {
            return new LynkContentBean[size];
        }
    };
}
