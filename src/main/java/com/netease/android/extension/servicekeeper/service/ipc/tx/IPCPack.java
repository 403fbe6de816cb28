/*
 * Carries one Parcelable payload together with its route through the binder calls. writeToParcel
 * writes the data and then the route, the Parcel constructor reads them back in that order, and
 * CREATOR is the entry that readParcelable uses.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The data sent through the IPC channel, with its route.
 */
public class IPCPack<T extends Parcelable> implements Parcelable {

    @Nullable
    private T data;
    @NonNull
    private IPCRoute route;

    public IPCPack(@Nullable T data) {
        // A pack made from data alone starts with an empty route: no source and no extras.
        this(data, new IPCRoute());
    }

    public IPCPack(@Nullable T data, @NonNull IPCRoute route) {
        this.data = data;
        this.route = route;
    }

    protected IPCPack(Parcel in) {
        // The payload is read with the class loader of IPCPack's own class, so its type must be
        // loadable through that loader.
        this.data = in.readParcelable(getClass().getClassLoader());
        IPCRoute r = in.readParcelable(IPCRoute.class.getClassLoader());
        // A route missing from the parcel becomes an empty one, which keeps the @NonNull promise
        // of getRoute.
        this.route = r != null ? r : new IPCRoute();
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    public IPCRoute getRoute() {
        return route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.route, flags);
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<IPCPack> CREATOR = new Creator<IPCPack>() {
        @Override
        public IPCPack createFromParcel(Parcel source) {
            return new IPCPack(source);
        }

        @Override
        public IPCPack[] newArray(int size) {
            return new IPCPack[size];
        }
    };

    @Override
    public String toString() {
        return "IPCPack{data=" + data + ", route=" + route + '}';
    }
}
