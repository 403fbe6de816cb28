/*
 * Gives native code JNI entry points to create, wrap, inspect and release EGL contexts through the
 * EglBase classes. Creation failures are logged and returned as null, and lookups on missing
 * objects return null or 0. Native callers must check the result, because no Java exception
 * reaches them.
 */
package com.netease.yunxin.lite.util;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10Impl;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.EglBaseFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
class EglHelper {
    private static final String TAG = "EglHelper";

    @CalledByNative
    private static EglBase createEglBase() {
        EglBase eglBase = null;
        try {
            // Uses a plain config with no shared context; any exception is logged and null is
            // returned.
            eglBase = EglBaseFactory.create(EglBase.ConfigType.kConfigType_PLAIN);
        } catch (Exception e) {
            Logging.e(TAG, "Failed to create EglBase: " + e.getMessage());
        }

        return eglBase;
    }

    @CalledByNative
    private static EglBase createEglBaseWithPixelBuffer(EglBase.Context context) {
        EglBase eglBase = null;
        // The dummy pbuffer surface is made current on the calling thread, so GL calls can run
        // without a window. If a later step throws, the object from the factory is released and
        // null is returned.
        try {
            eglBase = EglBaseFactory.createWithContext(context, EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
            eglBase.createDummyPbufferSurface();
            eglBase.makeCurrent();
        } catch (Exception e) {
            Logging.e(TAG, "Failed to create EglBase with context: " + e.getMessage());
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
        }

        return eglBase;
    }

    @CalledByNative
    private static EglBase.Context getEglBaseContext(Object eglContext) {
        // Accepts the context type of either EGL API, or an EglBase, whose own context is
        // returned; any other object, including null, yields null.
        if (eglContext instanceof EGLContext) {
            return new EglBase14Impl.Context((EGLContext)eglContext);
        }

        if (eglContext instanceof javax.microedition.khronos.egl.EGLContext) {
            return new EglBase10Impl.Context((javax.microedition.khronos.egl.EGLContext)eglContext);
        }

        if (eglContext instanceof EglBase) {
            return ((EglBase) eglContext).getEglBaseContext();
        }

        return null;
    }

    @CalledByNative
    private static long getNativeHandle(EglBase eglBase) {
        // Returns 0 when there is no EglBase or it has no context; otherwise returns the raw
        // native EGL context handle.
        if (eglBase == null) {
            Logging.w(TAG, "eglBase is null");
            return 0;
        }

        if (eglBase.getEglBaseContext() == null) {
            Logging.w(TAG, "eglBase.getEglBaseContext() is null");
            return 0;
        }

        return eglBase.getEglBaseContext().getNativeEglContext();
    }

    @CalledByNative
    private static void glFinish() {
        // Blocks until every GL command issued on the calling thread's current context has
        // completed, so it only works on a thread that has a context made current.
        GLES20.glFinish();
    }

    @CalledByNative
    private static void release(EglBase eglBase) {
        // A null argument is ignored.
        if (eglBase != null) {
            eglBase.release();
        }
    }
}
