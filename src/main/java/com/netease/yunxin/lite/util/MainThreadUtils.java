/*
 * Runs a native callback, identified by a handle, on the Android main thread, and can make the
 * calling thread wait for it.
 */
package com.netease.yunxin.lite.util;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.concurrent.Semaphore;

@Keep
class MainThreadUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    @CalledByNative
    private static void run(long nHandler, boolean outside) {
        // On the main thread the callback runs inline, because posting and then waiting would
        // block the main thread on a message only it can run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            nativeRun(nHandler);
        } else {
            Task task = new Task(nHandler);
            sHandler.post(task);
            // When outside is true the caller blocks until the callback has run; otherwise the
            // post does not wait.
            if (outside) {
                task.waitDone();
            }

        }
    }

    @CalledByNative
    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static native void nativeRun(long nativeContext);

    private static class Task implements Runnable {
        /**
         * The semaphore starts with zero permits, so waitDone blocks until run releases one after
         * the native call returns; interrupts do not end the wait.
         */
        private final Semaphore mSemaphore = new Semaphore(0);
        private long mNativeContext;

        private Task(long nativeContext) {
            this.mNativeContext = nativeContext;
        }

        @Override
        public void run() {
            MainThreadUtils.nativeRun(this.mNativeContext);
            this.mSemaphore.release();
        }

        private void waitDone() {
            this.mSemaphore.acquireUninterruptibly();
        }
    }
}
