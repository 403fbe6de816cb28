/*
 * Runs GL work on its own HandlerThread, where it keeps an EGL pbuffer context that shares the
 * given context, plus a YUV converter set up for the context's GLES version. create starts the
 * thread and waits while the instance is built on it, so the context becomes current there.
 * dispose releases the converter and EGL, then quits the looper, all on that same thread. Native
 * code gets the handler and converter so it can post GL work to the thread that owns the context.
 */
package com.netease.lava.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;

public class WrapEGLTextureHelper {
    private static final String TAG = "WrapEGLTextureHelper";

    private final Handler handler;
    private final EglBase eglBase;
    private final WrapYuvConverter wrapYuvConverter = new WrapYuvConverter();

    @CalledByNative
    public static WrapEGLTextureHelper create(String threadName, EglBase.Context sharedContext) {
        final HandlerThread thread = new HandlerThread(threadName);
        thread.start();

        final Handler handler = new Handler(thread.getLooper());

        // Waits for construction on the new thread; if it fails, the looper is quit so the thread
        // ends, and null is returned.
        return ThreadUtils.invokeAtFrontUninterruptibly(handler, new Callable<WrapEGLTextureHelper>() {
            @Override
            public WrapEGLTextureHelper call() {
                try {
                    return new WrapEGLTextureHelper(sharedContext, handler);
                } catch (RuntimeException e) {
                    Logging.e(TAG, threadName + " create failure", e);
                    handler.getLooper().quit();
                    return null;
                }
            }
        });
    }

    private void release() {
        // The EGL context is current only on the handler thread, so it must be released there.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
          throw new IllegalStateException("Wrong thread.");
        }

        wrapYuvConverter.release();
        eglBase.release();
        // quitSafely lets messages already queued finish before the thread ends.
        handler.getLooper().quitSafely();
    }

    private WrapEGLTextureHelper(EglBase.Context context, Handler handler) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("WrapEGLTextureHelper must be created on the handler thread");
        }

        this.handler = handler;
        this.eglBase = EglBaseFactory.create(context, EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
        try {
            // A dummy pbuffer surface lets makeCurrent succeed without any window.
            this.eglBase.createDummyPbufferSurface();
            this.eglBase.makeCurrent();
            this.wrapYuvConverter.setOpenGles3(this.eglBase.getOpenGlesVersion() == 3);
        } catch (RuntimeException e) {
            // Frees EGL and stops the thread before rethrowing; create catches the exception and
            // returns null.
            this.eglBase.release();
            handler.getLooper().quit();
            throw e;
        }
    }

    @CalledByNative
    public void dispose() {
        // Runs release on the handler thread and waits for it; afterwards the looper is quitting.
        ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> { release(); });
    }

    @CalledByNative
    public Handler getHandler() {
        return handler;
    }

    @CalledByNative
    public WrapYuvConverter getWrapYuvConverter() {
        return wrapYuvConverter;
    }
}
