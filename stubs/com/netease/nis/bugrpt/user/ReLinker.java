// Stand-in for the crash report SDK's ReLinker (com.netease.nis.bugrpt.user): loads a native library of the app. It
// asks the system loader, so a library this build does not ship fails with UnsatisfiedLinkError, as a missing library
// does.
package com.netease.nis.bugrpt.user;

import android.content.Context;

public final class ReLinker {
    private ReLinker() {
    }

    public static void loadLibrary(Context context, String library) {
        if (context == null || library == null || library.isEmpty()) {
            throw new IllegalArgumentException("context and library name are needed");
        }
        System.loadLibrary(library);
    }
}
