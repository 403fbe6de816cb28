/*
 * Holds process-wide state that native code reads and writes over JNI: the application context, a
 * debug flag and several feature toggles, each behind a static getter and setter. setContext must
 * run before getContext, getPackageName or getExternalFilesDir can return usable results, because
 * those read the stored context. The other helpers query the process's own importance through
 * ActivityManager, pass frame-rate selection to VideoCompatHelper, and build a shortened local
 * file name.
 */
package com.netease.yunxin.lite.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.VideoCompatHelper;

/**
 * This class contains global information which function as context, for example, application context.
 *
 */
@Keep
public class ContextUtils {
    private static final String TAG = "ContextUtils";
    private static boolean gDebug = false;

    /**
     * Native code sets these toggles, and other threads may read them; volatile makes each write
     * visible to later reads without a lock.
     */
    private static volatile boolean useCaptureFormatConvert;
    private static volatile boolean useGPUBaseProcess;
    private static volatile boolean isGPUCopyBlackList = false;
    /**
     * Only the application context is stored, and it lives as long as the process, so the static
     * field does not hold an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Context gContext = null;
    private static volatile boolean useAdaptThread = false;
    private static volatile boolean useGlFinish = false;

    @CalledByNative
    public static void setContext(Context context) {
        Logging.i(TAG, "setContext: " + context);
        // The argument is logged before this check, so a null produces one log line and then an
        // IllegalArgumentException, and nothing is stored.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        gContext = context.getApplicationContext();
        Logging.i(TAG, "application context: " + gContext);
        // internal initialize: webrtc
        com.netease.lava.webrtc.ContextUtils.initialize(context.getApplicationContext());
    }

    @CalledByNative
    public static Context getContext() {
        return gContext;
    }

    public static boolean getDebug() {
        return gDebug;
    }

    public static void setDebug(boolean gDebug) {
        ContextUtils.gDebug = gDebug;
    }

    @CalledByNative
    public static boolean isUseCaptureFormatConvert() {
        return useCaptureFormatConvert;
    }

    @CalledByNative
    public static void setUseCaptureFormatConvert(boolean useCaptureFormatConvert) {
        Logging.d(TAG, " useCaptureFormatConvert " + useCaptureFormatConvert);
        ContextUtils.useCaptureFormatConvert = useCaptureFormatConvert;
    }

    @CalledByNative
    public static boolean isUseGPUBaseProcess() {
        return useGPUBaseProcess;
    }

    @CalledByNative
    public static void SetUseGPUBaseProcess(boolean useGPUBaseProcess) {
        Logging.d(TAG, " useGPUBaseProcess " + useGPUBaseProcess);
        ContextUtils.useGPUBaseProcess = useGPUBaseProcess;
    }

    public static boolean isGPUCopyBlackList() {
        return isGPUCopyBlackList;
    }

    @CalledByNative
    public static void setGPUCopyBlackList(boolean isGPUCopyBlackList) {
        Logging.d(TAG, " isGPUCopyBlackList " + isGPUCopyBlackList);
        ContextUtils.isGPUCopyBlackList = isGPUCopyBlackList;
    }

    public static boolean isUseAdaptThread() {
        return useAdaptThread;
    }

    @CalledByNative
    public static void setUseAdaptThread(boolean adapter) {
        useAdaptThread = adapter;
    }

    @CalledByNative
    public static boolean isUseGlFinish() {
        return useGlFinish;
    }

    @CalledByNative
    public static void setUseGlFinish(boolean glFinish) {
        useGlFinish = glFinish;
    }

    @CalledByNative
    public static String getPackageName() {
        return gContext.getPackageName();
    }

    /**
     * Returns an int rather than a boolean to carry three outcomes: 1 when the process is
     * foreground or visible, 0 for any lower importance, and -1 when the memory-state query
     * throws.
     */
    @CalledByNative
    public static int appIsRunForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        try {
            ActivityManager.getMyMemoryState(appProcessInfo);
        } catch (Exception e) {
            return -1;
        }

        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) ? 1 : 0;
    }

    /**
     * A failed query yields false here. Only IMPORTANCE_FOREGROUND_SERVICE counts, so a foreground
     * or visible process also reports false.
     */
    @CalledByNative
    public static boolean foregroundServiceState() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        boolean isForegroundService = false;
        try {
            ActivityManager.getMyMemoryState(appProcessInfo);
        } catch (Exception e) {
            return false;
        }
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
            isForegroundService = true;
        }
        return isForegroundService;
    }

    @CalledByNative
    public static String getExternalFilesDir(String type) {
        return gContext.getExternalFilesDir(type).getAbsolutePath();
    }

    @CalledByNative
    public static int findBestFpsForCapture(String cameraId, int rawFps, int maxFps){
        return VideoCompatHelper.findBestFpsForCapture(cameraId, rawFps, maxFps);
    }

    @CalledByNative
    public static String getCompatLocalFileName(String fileName){
        // Null, empty or whitespace-only names yield null.
        if (fileName == null || fileName.trim().length() == 0) return null;

        int length = fileName.length();
        // Keeps the first fifth of the name, rounded down, then adds an underscore and the hash
        // code divided by three. For the 13-character "recording.mp4" the prefix is "re" (13 / 5 =
        // 2), and names under five characters get an empty prefix. Dividing before Math.abs keeps
        // the number non-negative even when hashCode is Integer.MIN_VALUE.
        String name = fileName.substring(0, length / 5) + "_" + Math.abs(fileName.hashCode() / 3);

        return name;
    }
}
