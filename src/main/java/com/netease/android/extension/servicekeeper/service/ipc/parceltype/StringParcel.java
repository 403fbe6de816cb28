/*
 * Wraps one String so it can travel in an IPC pack as a Parcelable. writeToParcel writes the
 * string, the Parcel constructor reads it back, and CREATOR is how Parcel.readParcelable finds
 * that constructor.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A String as the data of an IPC pack, such as the name of a lock.
 */
public class StringParcel implements Parcelable {

    private String value;

    public StringParcel(String value) {
        this.value = value;
    }

    /**
     * Reads in the same order writeToParcel writes; a null written by writeString comes back as
     * null.
     */
    protected StringParcel(Parcel in) {
        this.value = in.readString();
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    public static final Creator<StringParcel> CREATOR = new Creator<StringParcel>() {
        @Override
        public StringParcel createFromParcel(Parcel source) {
            return new StringParcel(source);
        }

        @Override
        public StringParcel[] newArray(int size) {
            return new StringParcel[size];
        }
    };

    @Override
    public String toString() {
        return "StringParcel{value='" + value + "'}";
    }
}
