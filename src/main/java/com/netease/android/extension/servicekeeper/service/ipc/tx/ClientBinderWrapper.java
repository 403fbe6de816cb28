/*
 * Parcelable holder that pairs a client's SKCSerial with its IBinder so both cross a process
 * boundary together. Equality and hash code use only the serial, so two wrappers for the same
 * client compare equal even when their binders differ.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import unnamed.ObjectHelper;

public class ClientBinderWrapper implements Parcelable {

    private SKCSerial skcSerial;
    @NonNull
    private IBinder binder;

    public ClientBinderWrapper(SKCSerial skcSerial, @NonNull IBinder binder) {
        this.skcSerial = skcSerial;
        this.binder = binder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClientBinderWrapper that = (ClientBinderWrapper) o;
        // The binder is left out on purpose; hashCode must change in step if this ever compares
        // more fields.
        return ObjectHelper.equals(skcSerial, that.skcSerial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.skcSerial, flags);
        dest.writeStrongBinder(this.binder);
    }

    /**
     * Reads the serial first and then the binder, the order writeToParcel wrote them; swapping the
     * steps would misread the stream.
     */
    protected ClientBinderWrapper(Parcel in) {
        this.skcSerial = in.readParcelable(SKCSerial.class.getClassLoader());
        this.binder = in.readStrongBinder();
    }

    public static final Creator<ClientBinderWrapper> CREATOR = new Creator<ClientBinderWrapper>() {
        @Override
        public ClientBinderWrapper createFromParcel(Parcel source) {
            return new ClientBinderWrapper(source);
        }

        @Override
        public ClientBinderWrapper[] newArray(int size) {
            return new ClientBinderWrapper[size];
        }
    };

    @NonNull
    public IBinder getBinder() {
        return binder;
    }

    @Override
    public int hashCode() {
        // Hashes the serial alone, matching equals, so equal wrappers share a hash.
        return ObjectHelper.hash(skcSerial);
    }

    @Override
    public String toString() {
        return "ClientBinderWrapper{" +
                "skcSerial=" + skcSerial +
                ", binder=" + binder +
                '}';
    }
}
