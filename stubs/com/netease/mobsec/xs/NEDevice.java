// Stand-in for the security SDK's NEDevice (com.netease.mobsec.xs): the device-info collector; its init is local and
// succeeds (200).
package com.netease.mobsec.xs;

import android.content.Context;

public final class NEDevice {
    private static final NEDevice INSTANCE = new NEDevice();
    private Context context;

    public static NEDevice get() {
        return INSTANCE;
    }

    public int init(Context context) {
        this.context = context.getApplicationContext();
        return 200;
    }
}
