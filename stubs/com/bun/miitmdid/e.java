// Stand-in for the MSA OAID SDK (com.bun.miitmdid): a device-id service of Chinese phones; not on this device, so no OAID.
package com.bun.miitmdid;

/**
 * The SDK's own internal settings class; the SDK ships with short names, so "e", "a" and "b" are
 * its real names, which the app sets by reflection.
 */
public class e {
    public static boolean a;
    public static boolean b;

    private final long timeoutMillis;

    private e(boolean enabled, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
