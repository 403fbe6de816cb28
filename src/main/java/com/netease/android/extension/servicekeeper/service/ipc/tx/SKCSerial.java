/*
 * Parcelable identity of a client endpoint, built from app, skcName, process id and device number.
 * Equality and hashing cover all four fields, so a serial rebuilt from a Parcel equals the one
 * that was written. LockIpcHandler uses its skcName as the outer lock-map key and passes the whole
 * serial to LockItem.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ObjectHelper;

public class SKCSerial implements Parcelable {

    private String app;
    private String skcName;
    private int pid;
    private String deviceNum;

    public SKCSerial(String app, String skcName, int pid) {
        // Without a device number the serial gets "0", so it equals one built with "0" given
        // explicitly.
        this(app, skcName, pid, "0");
    }

    public SKCSerial(String app, String skcName, int pid, String deviceNum) {
        this.app = app;
        this.skcName = skcName;
        this.pid = pid;
        this.deviceNum = deviceNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SKCSerial skcSerial1 = (SKCSerial) o;
        // Serials that differ only in pid are not equal, for example the same app and skcName in
        // processes 100 and 200.
        return pid == skcSerial1.pid
                && ObjectHelper.equals(app, skcSerial1.app)
                && ObjectHelper.equals(skcName, skcSerial1.skcName)
                && ObjectHelper.equals(deviceNum, skcSerial1.deviceNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this exact order: string, string, int, string.
        dest.writeString(this.app);
        dest.writeString(this.skcName);
        dest.writeInt(this.pid);
        dest.writeString(this.deviceNum);
    }

    protected SKCSerial(Parcel in) {
        this.app = in.readString();
        this.skcName = in.readString();
        this.pid = in.readInt();
        this.deviceNum = in.readString();
    }

    public static final Parcelable.Creator<SKCSerial> CREATOR = new Parcelable.Creator<SKCSerial>() {
        @Override
        public SKCSerial createFromParcel(Parcel source) {
            return new SKCSerial(source);
        }

        @Override
        public SKCSerial[] newArray(int size) {
            return new SKCSerial[size];
        }
    };

    public String getSkcName() {
        return skcName;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal serials in the same hash
        // bucket.
        return ObjectHelper.hash(app, skcName, pid, deviceNum);
    }

    @Override
    public String toString() {
        return "SKCSerial{" +
                "app='" + app + '\'' +
                ", skcName='" + skcName + '\'' +
                ", pid=" + pid +
                ", deviceNum='" + deviceNum + '\'' +
                '}';
    }
}
