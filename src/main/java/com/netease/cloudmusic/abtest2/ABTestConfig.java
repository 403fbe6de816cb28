package com.netease.cloudmusic.abtest2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One experiment as the server sends it: its name, the group this user is in, its status, and the
 * client settings of that group. Parcelable, so a dev override can be sent to other processes.
 */
public class ABTestConfig implements Parcelable {
    public static final int STATUS_ENABLED = 1;

    public String abtestname;
    public String abtestgroup;
    public int status;
    public Map<String, Object> clientConfig;

    public ABTestConfig() {
    }

    protected ABTestConfig(Parcel in) {
        abtestname = in.readString();
        abtestgroup = in.readString();
        status = in.readInt();
        if (in.readInt() == 1) {
            clientConfig = new HashMap<>();
            in.readMap(clientConfig, getClass().getClassLoader());
        }
    }

    /** Whether the experiment is running, so the group it gives counts as checked. */
    public boolean isEnable() {
        return status == STATUS_ENABLED;
    }

    /** The group this user is in, such as "c" or "t1". */
    public String getGroupKeys() {
        return abtestgroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abtestname);
        dest.writeString(abtestgroup);
        dest.writeInt(status);
        dest.writeInt(clientConfig == null ? 0 : 1);
        if (clientConfig != null) {
            dest.writeMap(clientConfig);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return abtestname + "_" + abtestgroup;
    }

    public static final Creator<ABTestConfig> CREATOR = new Creator<ABTestConfig>() {
        @Override
        public ABTestConfig createFromParcel(Parcel in) {
            return new ABTestConfig(in);
        }

        @Override
        public ABTestConfig[] newArray(int size) {
            return new ABTestConfig[size];
        }
    };
}
