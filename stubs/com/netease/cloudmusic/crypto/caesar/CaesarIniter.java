// Stand-in for the maker's native API crypto's set-up (com.netease.cloudmusic.crypto.caesar): registration of the
// native module and its anti-debug listener. Nothing native runs here, so no debugger is ever reported.
package com.netease.cloudmusic.crypto.caesar;

public final class CaesarIniter {
    /** Hears that the native module saw a debugger: why, and what it saw. */
    public interface Listener {
        void onDetected(String reason, String message);
    }

    private static volatile int registered;
    private static volatile Listener listener;

    private CaesarIniter() {
    }

    public static void register_native(int key) {
        registered = key;
    }

    public static void setListener(Listener l) {
        listener = l;
    }
}
