/*
 * Wraps a native timing object that is reached through a long handle. create() must run first:
 * while the handle is zero, every instance method returns at once, and getExecuteTime returns 0.
 * setStartTime asks native code for a new index key and stores it, and setEndTime reuses that
 * stored key, so each end is matched to the latest start. dispose releases the native object and
 * zeroes the handle.
 */
package com.netease.lava.webrtc;

public class VideoRenderUtil {
    /**
     * Native handle; zero means not yet created or already disposed, and every instance method
     * checks for zero before use.
     */
    private long nativeVideoRenderUtil;
    /**
     * Key from the most recent setStartTime; it stays empty until the first start.
     */
    private String indexKey = "";

    public void clearAll() {
        if (nativeVideoRenderUtil == 0) {
            return;
        }
        nativeClearAll(nativeVideoRenderUtil);
    }

    public void create() {
        nativeVideoRenderUtil = nativeCreateVideoRenderUtil();
    }

    public void dispose() {
        if (nativeVideoRenderUtil == 0) {
            return;
        }
        nativeReleaseVideoRenderUtil(nativeVideoRenderUtil);
        // Resetting to zero stops a second release and turns later calls into no-ops.
        nativeVideoRenderUtil = 0;
    }

    public long getExecuteTime() {
        if (nativeVideoRenderUtil == 0) {
            return 0;
        }
        return nativeGetExecuteTime(nativeVideoRenderUtil);
    }

    public void setEndTime(long endTime) {
        if (nativeVideoRenderUtil == 0) {
            return;
        }
        nativeSetEndTime(nativeVideoRenderUtil, indexKey, endTime);
    }

    public void setStartTime(long startTime) {
        if (nativeVideoRenderUtil == 0) {
            return;
        }
        // Each start replaces the key, so after two starts a later end is recorded against the
        // second.
        indexKey = nativeGetIndexKey(nativeVideoRenderUtil, "VideoRenderUtil");
        nativeSetStartTime(nativeVideoRenderUtil, indexKey, startTime);
    }

    public static long getRtcTimeMillis() {
        return nativeRtcTimeMillis();
    }

    private static native void nativeClearAll(long object);

    private static native long nativeCreateVideoRenderUtil();

    private static native long nativeGetExecuteTime(long object);

    private static native String nativeGetIndexKey(long object, String indexKey);

    private static native void nativeReleaseVideoRenderUtil(long object);

    private static native long nativeRtcTimeMillis();

    private static native void nativeSetEndTime(long object, String indexKey, long endTime);

    private static native void nativeSetStartTime(long object, String indexKey, long startTime);
}
