/*
 * Describes a pack's origin as a Parcelable. The source serial is written with writeParcelable and
 * the extras with writeBundle, and the Parcel constructor reads them back in that order. Both may
 * be null and stay null after the trip.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Where an IPC pack comes from: the serial of the sending channel, and extra parameters.
 */
public class IPCRoute implements Parcelable {

    @Nullable
    private SKCSerial source;
    @Nullable
    private Bundle paramExtra;

    /**
     * Empty route with no source and no extras, used when a pack is made without a route.
     */
    public IPCRoute() {
    }

    protected IPCRoute(Parcel in) {
        this.source = in.readParcelable(SKCSerial.class.getClassLoader());
        // The bundle keeps this class loader, which it uses when its values are unpacked later.
        this.paramExtra = in.readBundle(getClass().getClassLoader());
    }

    @Nullable
    public SKCSerial getSource() {
        return source;
    }

    public void setSource(@Nullable SKCSerial source) {
        this.source = source;
    }

    @Nullable
    public Bundle getParamExtra() {
        return paramExtra;
    }

    public void setParamExtra(@Nullable Bundle paramExtra) {
        this.paramExtra = paramExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.source, flags);
        dest.writeBundle(this.paramExtra);
    }

    public static final Creator<IPCRoute> CREATOR = new Creator<IPCRoute>() {
        @Override
        public IPCRoute createFromParcel(Parcel source) {
            return new IPCRoute(source);
        }

        @Override
        public IPCRoute[] newArray(int size) {
            return new IPCRoute[size];
        }
    };

    @Override
    public String toString() {
        return "IPCRoute{source=" + source + ", paramExtra=" + paramExtra + '}';
    }
}
