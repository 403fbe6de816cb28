/*
 * Adds one trailing string to the parent's parcel layout: the parent's fields are written and read
 * first, then log, so writer and reader keep the same order.
 */
package com.netease.cloudmusic.abtest2;

import android.os.Parcel;

/**
 * A Libra experiment: an {@link ABTestConfig} with the log text the server gives for its group.
 */
public class LibraABTestConfig extends ABTestConfig {
    public String log;

    public LibraABTestConfig() {
    }

    protected LibraABTestConfig(Parcel in) {
        // log has to be read after super(in) has used up the parent's fields, just as
        // writeToParcel writes it last; reading it first would shift every later field.
        super(in);
        log = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(log);
    }

    /**
     * Its own CREATOR, so a parcel read through this class is rebuilt with its log.
     */
    public static final Creator<LibraABTestConfig> CREATOR = new Creator<LibraABTestConfig>() {
        @Override
        public LibraABTestConfig createFromParcel(Parcel in) {
            return new LibraABTestConfig(in);
        }

        @Override
        public LibraABTestConfig[] newArray(int size) {
            return new LibraABTestConfig[size];
        }
    };
}
