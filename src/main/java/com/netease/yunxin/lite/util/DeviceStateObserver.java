/*
 * Forwards phone call-state changes and app foreground changes to a native observer, identified by
 * a long handle. Both callbacks read the handle under the read lock, while setNativeObserver
 * replaces it under the write lock. A callback therefore never uses a handle that is being
 * swapped, yet callbacks can still run alongside each other. Instances are built only through
 * create, which constructs them on the UI thread.
 */
package com.netease.yunxin.lite.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
class DeviceStateObserver extends PhoneStateListener implements ForegroundMonitor.Observer {
    private static final String TAG = "DeviceStateObserver";

    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    /**
     * The native handle passed back with every native callback; after construction it is guarded
     * by mReadWriteLock.
     */
    private long mNativeObserver;

    @CalledByNative
    private void setNativeObserver(long nativeObserver) {
        Logging.i(TAG, "setNativeObserver:0x" + Long.toHexString(nativeObserver));
        mReadWriteLock.writeLock().lock();
        this.mNativeObserver = nativeObserver;
        mReadWriteLock.writeLock().unlock();
    }

    private DeviceStateObserver(long nHandle) {
        Logging.i(TAG, "constructor, native observer:0x" + Long.toHexString(nHandle));
        // No lock is needed here because no other thread can see the object yet.
        this.mNativeObserver = nHandle;
    }

    @CalledByNative
    private static DeviceStateObserver create(long nHandle) {
        Logging.i(TAG, "create: " + Long.toHexString(nHandle));
        // PhoneStateListener's no-argument constructor binds its callbacks to the constructing
        // thread's Looper, so building on the UI thread delivers call-state events there. The
        // native caller blocks until the object exists.
        return ThreadUtils.runOnUiThreadBlocking(() -> new DeviceStateObserver(nHandle));
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Logging.i(TAG, "onCallStateChanged: " + state);
        super.onCallStateChanged(state, incomingNumber);
        // Telephony states map to native codes: idle is 0, off-hook is 2 and ringing is 3. Any
        // other value is treated as idle (0).
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logging.i(TAG, "PhoneState Listener , call idle: " + incomingNumber);
                onCallStateChanged(0);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logging.i(TAG, "PhoneState Listener , off hook : " + incomingNumber);
                onCallStateChanged(2);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Logging.i(TAG, "PhoneState Listener , ringing : " + incomingNumber);
                onCallStateChanged(3);
                break;
            default:
                onCallStateChanged(0);
        }
    }

    private void onCallStateChanged(int state) {
        mReadWriteLock.readLock().lock();
        onCallStateChanged(mNativeObserver, state);
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        Logging.i(TAG, "onForegroundChanged: " + foreground);
        mReadWriteLock.readLock().lock();
        onForegroundChanged(mNativeObserver, foreground);
        mReadWriteLock.readLock().unlock();
    }

    private native void onForegroundChanged(long nativeObserver, boolean foreground);
    private native void onCallStateChanged(long nativeObserver, int state);
}
