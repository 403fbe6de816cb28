/*
 * Wraps a NIM CustomNotification so it can cross a binder. writeToParcel sends the whole object
 * through Java serialization, and the Parcel constructor, which CREATOR calls, reads it back. bind
 * sets the wrapped object, and getNotification and toCustomNotification return the same reference.
 */
package com.netease.play.nim.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * Parcelable carrier of one custom notification from the NIM service to its clients.
 */
public class NimNotification implements Parcelable {

    private CustomNotification notification;

    public NimNotification() {}

    protected NimNotification(Parcel in) {
        // The read must match writeSerializable in writeToParcel. A null that was written comes
        // back as null, and a parcel holding another type fails the cast with ClassCastException.
        notification = (CustomNotification) in.readSerializable();
    }

    public void bind(CustomNotification notification) {
        this.notification = notification;
    }

    public CustomNotification getNotification() {
        return notification;
    }

    public CustomNotification toCustomNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(notification);
    }

    public static final Creator<NimNotification> CREATOR = new Creator<NimNotification>() {
        @Override
        public NimNotification createFromParcel(Parcel in) {
            return new NimNotification(in);
        }

        @Override
        public NimNotification[] newArray(int size) {
            return new NimNotification[size];
        }
    };
}
