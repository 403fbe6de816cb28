/*
 * Parcelable holder of a Surface, an IMediaDataSource and an int mode. writeToParcel and the
 * Parcel constructor must keep one order: the surface as a Parcelable, the data source as a
 * Serializable, then the mode. CREATOR rebuilds instances through that constructor.
 */
package com.netease.cloudmusic.video.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import com.netease.cloudmusic.media.player.IMediaDataSource;

public class PlayerMetaData implements Parcelable {
    public PlayerMetaData() {
    }

    private Surface surface;
    private IMediaDataSource dataSource;
    private int mode;

    /**
     * Returns the object to the state the no-arg constructor leaves: no surface, no data source
     * and mode 0.
     */
    public void reset() {
        this.surface = null;
        this.dataSource = null;
        this.mode = 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.surface, flags);
        // A null data source is written as null and read back as null.
        dest.writeSerializable(this.dataSource);
        dest.writeInt(this.mode);
    }

    public PlayerMetaData(Parcel in) {
        // This class's loader is used to find the Surface class when unparcelling.
        this.surface = in.readParcelable(getClass().getClassLoader());
        this.dataSource = (IMediaDataSource) in.readSerializable();
        this.mode = in.readInt();
    }

    public static final Creator<PlayerMetaData> CREATOR = new Creator<PlayerMetaData>() {
        @Override
        public PlayerMetaData createFromParcel(Parcel source) {
            return new PlayerMetaData(source);
        }

        @Override
        public PlayerMetaData[] newArray(int size) {
            return new PlayerMetaData[size];
        }
    };

    public IMediaDataSource getDataSource() {
        return dataSource;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are flagged.
        return 0;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
