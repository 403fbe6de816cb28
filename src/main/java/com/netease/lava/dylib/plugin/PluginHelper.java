/*
 * Keeps one process-wide address value in a static field. The first non-zero set stores the value
 * and returns 0; later sets leave it unchanged and return the stored value. Example: set(7) stores
 * 7 and returns 0, then set(9) returns 7.
 */
package com.netease.lava.dylib.plugin;

import com.netease.lava.webrtc.Logging;

public class PluginHelper {

    static long staticPtr = 0;

    public static long getInstanceAddrPtr() {
        Logging.i("Alex PluginHelper ", "getInstanceAddrPtr： " + staticPtr);
        return staticPtr;
    }

    public static long setInstanceAddrPtr(long value) {
        Logging.i("Alex PluginHelper ", "setInstanceAddrPtr: " + value);
        if (staticPtr == 0) {
            staticPtr = value;
            return 0;
        }

        return staticPtr;
    }

    static Object getClassLoader() {
        return PluginHelper.class.getClassLoader();
    }

}
