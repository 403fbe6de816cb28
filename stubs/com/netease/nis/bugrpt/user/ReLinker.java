// Stand-in for the crash report SDK's ReLinker (com.netease.nis.bugrpt.user), which loads the app's Android native
// libraries. No Android native library can load on this host: the device's part is not rebuilt, so a load is accepted
// and does nothing, letting the app's code run; Java classes whose work sat in those libraries have their own
// stand-ins.
package com.netease.nis.bugrpt.user;

import android.content.Context;

public final class ReLinker {
    private ReLinker() {
    }

    public static void loadLibrary(Context context, String library) {
        if (context == null || library == null || library.isEmpty()) {
            throw new IllegalArgumentException("context and library name are needed");
        }
    }
}
