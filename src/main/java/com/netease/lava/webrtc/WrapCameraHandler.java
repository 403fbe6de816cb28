/*
 * Gives native camera code a way to run callbacks on the thread that created the wrapper, by
 * capturing that thread's Looper in a Handler. invoke waits until the callback has run, while post
 * returns at once. Both hand the stored native pointer and the message int back to native code.
 * Every access to the handler happens under handlerLock, and if the creating thread had no Looper,
 * both calls only log.
 */
package com.netease.lava.webrtc;

import android.os.Handler;
import android.os.Looper;

public class WrapCameraHandler {
    private static final String TAG = "WrapCameraHandler";

    /**
     * Native camera pointer, passed back unchanged to every native callback.
     */
    private long activeCaller;
    private Handler cameraHandler;
    private final Object handlerLock = new Object();

    @CalledByNative
    public static WrapCameraHandler create(long nativeCamera) {
        try {
            return new WrapCameraHandler(nativeCamera);
        } catch (Exception e) {
            Logging.e(TAG, "create error: " + e);
        }
        return null;
    }

    private WrapCameraHandler(long activeCaller) {
        synchronized (handlerLock) {
          try {
            this.activeCaller = activeCaller;

            // Looper.myLooper() is null on a thread without a looper; the handler then stays null.
            if (this.cameraHandler == null && Looper.myLooper() != null) {
              cameraHandler = new Handler(Looper.myLooper());
            }
          } catch (Exception e) {
            Logging.e(TAG, "WrapCameraHandler throws IllegalArgumentException: " + e.getMessage());
          }
        }
    }

    @CalledByNative
    public void invoke(int msg) {
        synchronized (handlerLock) {
          try {
            if (this.cameraHandler != null) {
              // Blocks the caller, with handlerLock held, until the callback has run on the
              // handler thread, where it is queued ahead of pending messages.
              ThreadUtils.invokeAtFrontUninterruptibly(this.cameraHandler,
                () -> { nativeInvokeCameraHandler(activeCaller, msg); });
            } else {
              Logging.e(TAG, "WrapCameraHandler invoke cameraHandler is null");
            }
          } catch (Exception e) {
            Logging.e(TAG, "WrapCameraHandler invoke throws IllegalArgumentException: " + e.getMessage());
            // After logging, it waits one second and then throws, so the failure reaches the
            // native caller; post only logs.
            try {
              Thread.sleep(1000);
            } catch (InterruptedException p) {
              p.printStackTrace();
            }
            throw new RuntimeException("WrapCameraHandler invoke crash");
          }
        }
    }

    @CalledByNative
    public void post(int msg) {
        synchronized (handlerLock) {
          try {
            if (this.cameraHandler != null) {
              // Returns at once; the callback runs later on the handler thread, after messages
              // already queued.
              this.cameraHandler.post(() -> { nativePostCameraHandler(activeCaller, msg); });
            } else {
              Logging.e(TAG, "WrapCameraHandler post cameraHandler is null");
            }
          } catch (Exception e) {
            Logging.e(TAG, "WrapCameraHandler post throws IllegalArgumentException: " + e.getMessage());
          }
        }
    }

    public static native void nativeInvokeCameraHandler(long nativeCamera, int msg);
    public static native void nativePostCameraHandler(long nativeCamera, int msg);
}
