/*
 * Wraps a NIM RevokeMsgNotification so it can cross a binder. writeToParcel writes the whole
 * object with Java serialization, and the Parcel constructor, reached through CREATOR, reads it
 * back. bind stores the object, and getNotification and toRevokeNotification return that same
 * reference.
 */
package com.netease.play.nim.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

/**
 * Parcelable carrier of one revoked-message notice from the NIM service to its clients.
 */
public class NimRevokeMsgNotification implements Parcelable {

    private RevokeMsgNotification notification;

    public NimRevokeMsgNotification() {}

    protected NimRevokeMsgNotification(Parcel in) {
        // This read mirrors writeSerializable exactly. A null that was written comes back null,
        // and any other serialized type fails the cast.
        notification = (RevokeMsgNotification) in.readSerializable();
    }

    public void bind(RevokeMsgNotification notification) {
        this.notification = notification;
    }

    public RevokeMsgNotification getNotification() {
        return notification;
    }

    public RevokeMsgNotification toRevokeNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(notification);
    }

    public static final Creator<NimRevokeMsgNotification> CREATOR = new Creator<NimRevokeMsgNotification>() {
        @Override
        public NimRevokeMsgNotification createFromParcel(Parcel in) {
            return new NimRevokeMsgNotification(in);
        }

        @Override
        public NimRevokeMsgNotification[] newArray(int size) {
            return new NimRevokeMsgNotification[size];
        }
    };
}
