// Stand-in for the native bitmap-memory hook (a native library that moves bitmap pixel memory out of
// the Java heap): there is no native code here, so install only records the requested size.
package com.velvavex.cloudmusic.live;

public class BitmapNativeHook {
    private static volatile int installedSize = -1;

    /**
     * Installs the hook once; later calls keep the first size.
     */
    public static synchronized void install(int size) {
        if (installedSize < 0) {
            installedSize = size;
        }
    }
}
