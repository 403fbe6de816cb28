// Stand-in for Google Play services (com.google.android.gms): no Play services on this device, so ads, sign-in and ids are unavailable.
package com.google.android.gms.common.util;

import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProcessUtils {
    private static String myProcessName;

    private ProcessUtils() {
    }

    /** This process's name, read once from /proc/self/cmdline; null when it can't be read. */
    public static synchronized String getMyProcessName() {
        if (myProcessName == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                myProcessName = android.app.Application.getProcessName();
            }
            if (myProcessName == null) {
                try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
                    byte[] buf = new byte[256];
                    int n = in.read(buf);
                    int end = 0;
                    while (end < n && buf[end] != 0) {
                        end++;
                    }
                    myProcessName = end > 0 ? new String(buf, 0, end, StandardCharsets.UTF_8).trim() : null;
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return myProcessName;
    }
}
