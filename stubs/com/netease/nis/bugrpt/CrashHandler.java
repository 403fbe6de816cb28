// Stand-in for the crash report SDK's CrashHandler (com.netease.nis.bugrpt): reports caught exceptions; there is no
// crash server here, so they are written to the log.
package com.netease.nis.bugrpt;

import android.util.Log;

public final class CrashHandler {
    private CrashHandler() {
    }

    public static void uploadCatchedException(Throwable throwable) {
        Log.w("CrashHandler", "caught exception", throwable);
    }
}
