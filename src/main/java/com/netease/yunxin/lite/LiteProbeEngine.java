/*
 * Java peer of a native probe engine. Native code constructs it with an engine handle and a sink
 * handle, which it can later read or replace through the private accessors. Native code also
 * fetches the two halves of one ReentrantReadWriteLock. The six public methods are native calls
 * that each return an int.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LiteProbeEngine {
    private long mNativeHandle;
    private long mSinkNativeHandle;
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Private, so no Java code outside this class can create an instance.
     */
    @CalledByNative
    private LiteProbeEngine(long nativeHandle, long sinkNativeHandle) {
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

    public native int getConnectionState();

    /**
     * Takes the same LiteSDKEngineParameter type as LiteEngine.initialize.
     */
    public native int initialize(LiteSDKEngineParameter probeEngineParameter);

    public native int reportProbeApiEvent(String key, int errorCode, String value);

    public native int startProbe(LiteSDKProbeConfig liteSDKProbeConfig);

    public native int stopProbe();

    public native int unInitialize();
}
