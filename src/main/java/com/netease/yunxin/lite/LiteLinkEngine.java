/*
 * Java peer of a native link engine, with the same shape as LiteEngine. Native code constructs it
 * with an engine handle and a sink handle, reads and replaces them through the private accessors,
 * and fetches the read and write locks of one shared ReentrantReadWriteLock. Each public method is
 * a native call that returns an int.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LiteLinkEngine {
    private long mNativeHandle;
    private long mSinkNativeHandle;
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Private and not called anywhere in Java, so instances come only from native code.
     */
    @CalledByNative
    private LiteLinkEngine(long nativeHandle, long sinkNativeHandle) {
        this.mNativeHandle = nativeHandle;
        this.mSinkNativeHandle = sinkNativeHandle;
    }

    @CalledByNative
    private long getNativeHandle() {
        return this.mNativeHandle;
    }

    @CalledByNative
    private Lock getReadLock() {
        return this.mReadWriteLock.readLock();
    }

    @CalledByNative
    private long getSinkNativeHandle() {
        return this.mSinkNativeHandle;
    }

    @CalledByNative
    private Lock getWriteLock() {
        return this.mReadWriteLock.writeLock();
    }

    @CalledByNative
    private void setNativeHandle(long handle) {
        this.mNativeHandle = handle;
    }

    @CalledByNative
    private void setSinkNativeHandle(long handle) {
        this.mSinkNativeHandle = handle;
    }

    public native int directCallHangup(LiteSDKSessionInfo linkSessionInfo);

    /**
     * The start-call, hangup and setSessionConfig methods all take a LiteSDKSessionInfo, alongside
     * any call parameters.
     */
    public native int directCallStartCall(LinkEngineDirectCallParam param, LiteSDKSessionInfo linkSessionInfo);

    public native int initialize(LinkEngineParameter linkEngineParameter);

    public native int reportApiEvent(String key, int errorCode, String value);

    public native int setSessionConfig(LiteSDKSessionInfo linkSessionInfo);

    /**
     * Leaves both handle fields unchanged; only the native-called setters modify them.
     */
    public native int unInitialize();
}
