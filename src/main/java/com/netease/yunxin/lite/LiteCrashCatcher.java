/*
 * Bridges native code and the crash catcher. Native code calls setUp to register a component under
 * a fixed SDK key. When that component reports a crash, the callback sends the crash details back
 * into native code, together with the native handle captured at setup. release and
 * processJNIException use the same key, so they act on whatever setUp registered.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcher;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public class LiteCrashCatcher implements YXCatcherComponent.CrashCallback {

    private static final String TAG = "NERtcCrashHandler";

    /**
     * The key used by setup, release and JNI-exception reports; all three must use the same value
     * to refer to one registration.
     */
    private static final String SDK_TYPE = "nrtc2";

    private final long mNativeHandler;


    @CalledByNative
    private static void release() {
        Logging.d(TAG, "release: ");
        YXCatcher.release(SDK_TYPE);
    }

    @CalledByNative
    private static void setUp(long nativeHandler, String logDir) {
        Logging.d(TAG, "setUp: ");
        ArrayList<String> nativeLibraries = new ArrayList<String>();
        nativeLibraries.add("com.netease.lava.nertc");
        nativeLibraries.add("com.netease.yunxin.lite");
        nativeLibraries.add("com.netease.lava.webrtc");
        // The new LiteCrashCatcher holds nativeHandler, so the later crash callback can pass that
        // handle back to native code.
        final YXCatcherComponent yxCatcherComponent = new YXCatcherComponent.Builder(
                ContextUtils.getContext(),
                SDK_TYPE,
                nativeLibraries,
                new LiteCrashCatcher(nativeHandler))
                .logDir(logDir)
                .build();
        YXCatcher.setup(SDK_TYPE, yxCatcherComponent);
    }

    private LiteCrashCatcher(long nativeHandler) {
        mNativeHandler = nativeHandler;
    }

    @CalledByNative
    private static void processJNIException(String message) {
        YXCatcher.processJNIException(SDK_TYPE, message);
    }


    /**
     * Told apart from the override below by its leading long parameter; Java picks the native
     * overload from the argument types.
     */
    private native void onCrash(long nativeHandler, String md5, String path, String logFile, long time);

    @Override
    public void onCrash(final String crashLogMd5, final File crashLogFile, final String sdkLogDir, final long crashTime, HashMap<String, String> extraParams, boolean needCallback) {
        Logging.d(TAG, "onCrash, md5:" + crashLogMd5 + ", crashLogFile:" + crashLogFile + ", sdkLogDir:" + sdkLogDir);
        // crashLogFile must be non-null, since its absolute path is read here before anything
        // reaches native code.
        onCrash(mNativeHandler, crashLogMd5,
                crashLogFile.getAbsolutePath(), sdkLogDir,
                crashTime);
    }
}
