package com.netease.lava.webrtc;

/**
 * The engine's EGL holder. Its Context wraps the native EGL context handed to the native side.
 */
public interface EglBase {

    interface Context {
        long getNativeEglContext();
    }
}
