/*
 * Keeps one process-wide receiver that tracks connectivity and date broadcasts and passes them to
 * weakly held listeners. The first getInstance call builds the object, reads the current network
 * state and registers for both broadcasts with the application context. onReceive routes each
 * action to notifyNetworkChange or notifyDateChange. isNetworkAvailable answers from the cached
 * state and queries the device again only when the cache reads 0 and the last query is more than
 * 30 seconds old.
 */
package com.netease.cloudmusic.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DateChangeListener;
import unnamed.DialogErrorHandler;
import unnamed.NetworkChangeListener;
import unnamed.NetworkStateRegistry;
import unnamed.ServiceFacade;

/**
 *
 * broad cast receiver
 * @deprecated
 *
 */
@Deprecated
public class CloudMusicReceiver extends BroadcastReceiver implements NetworkStateRegistry, INoProguard {

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static CloudMusicReceiver sInstance = null;
    /**
     * Listeners are held through WeakReference, so a caller must keep its own strong reference or
     * its callbacks stop once it is collected; cleared entries are skipped, not pruned.
     * CopyOnWriteArrayList lets listeners be added or removed during a notification loop, because
     * each loop walks a snapshot.
     */
    private List<WeakReference<NetworkChangeListener>> mNetworkListeners = new CopyOnWriteArrayList<>();
    private List<WeakReference<DateChangeListener>> mDateListeners = new CopyOnWriteArrayList<>();

    public static CloudMusicReceiver getInstance() {
        if (sInstance == null) {
            synchronized (CloudMusicReceiver.class) {
                if (sInstance == null) {
                    sInstance = new CloudMusicReceiver();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read from the device when the field initializer runs, which is before the constructor
     * registers for broadcasts; isNetworkAvailable treats 0 as no network.
     */
    private volatile int mNetworkState = DeviceInfoUtils.getNetworkState();
    /**
     * Starts at 0, so the first isNetworkAvailable call that finds the cache at 0 queries the
     * device at once.
     */
    private volatile long lastCheckTime;

    private CloudMusicReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // Registering here ties broadcast delivery to creation, so the first getInstance call is
        // what starts it.
        ApplicationWrapper.getInstance().registerReceiver(this, intentFilter);
    }

    private void notifyDateChange() {
        for (WeakReference<DateChangeListener> listenerRef : mDateListeners) {
            DateChangeListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDateChanged();
            }
        }
    }

    /**
     * 判断当前网络是否为可用状态, 如果 {@link #mNetworkState} 是不可用的，
     * 且距上一次检查已超过缓冲时间，会再实时查询一次
     *
     * @return true 可用 false 不可用
     */
    public boolean isNetworkAvailable() {
        if (mNetworkState == 0) {
            final long nowTime = System.currentTimeMillis();
            // Example: the cache is 0 and the last query was at 100000 ms. A call at 120000 ms is
            // only 20000 ms later and returns false from the cache. A call at 131000 ms is past
            // 30000 ms and queries again.
            final boolean needCheckAgain = (nowTime - lastCheckTime) > 30000L;
            if (needCheckAgain) {
                mNetworkState = DeviceInfoUtils.getNetworkState();
                lastCheckTime = nowTime;
            }

            return mNetworkState != 0;
        }
        return true;
    }

    public void notifyNetworkChange() {
        NetworkInfo info = DeviceInfoUtils.getNetworkInfo();
        int newNetState = DeviceInfoUtils.getNetworkStateFromInfo(info);
        // Broadcasts that report an unchanged state stop here, so listeners hear only real
        // transitions.
        if (newNetState != mNetworkState) {
            // Only when going from offline to online, and ApplicationWrapper.getInstance().isMainProcess() is true, is
            // the error dialog registered as "compatInvoke" dismissed.
            if (newNetState != 0
                    && ApplicationWrapper.getInstance().isMainProcess()) {
                DialogErrorHandler dialogErrorHandler = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
                if (dialogErrorHandler != null) {
                    dialogErrorHandler.dismiss();
                }
            }
            int oldNetState = mNetworkState;
            // The field is updated before the loop, so a listener that calls getNetworkState
            // already sees the new value.
            mNetworkState = newNetState;
            for (WeakReference<NetworkChangeListener> listenerRef : mNetworkListeners) {
                NetworkChangeListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener != null) {
                    listener.onNetworkChanged(oldNetState, mNetworkState, info);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                notifyNetworkChange();
            } else if (action.equals(Intent.ACTION_DATE_CHANGED)) {
                notifyDateChange();
            }
        }
    }

    public void removeDateListener(DateChangeListener listener) {
        // Removes only the first entry whose referent is this exact object, so a listener added
        // twice needs two calls.
        for (int i = 0; i < mDateListeners.size(); i++) {
            WeakReference<DateChangeListener> listenerRef = mDateListeners.get(i);
            if (listenerRef != null && listener == listenerRef.get()) {
                mDateListeners.remove(i);
                break;
            }
        }
    }

    @Override
    public void unregisterNetworkStateReceiver(NetworkChangeListener listener) {
        // Same rule as removeDateListener: an identity match, and only the first entry is removed.
        for (int i = 0; i < mNetworkListeners.size(); i++) {
            WeakReference<NetworkChangeListener> listenerRef = mNetworkListeners.get(i);
            if (listenerRef != null && listener == listenerRef.get()) {
                mNetworkListeners.remove(i);
                break;
            }
        }
    }

    public void addDateListener(DateChangeListener listener) {
        mDateListeners.add(new WeakReference<DateChangeListener>(listener));
    }

    public int getNetworkState() {
        return mNetworkState;
    }

    @Override
    public void registerNetworkStateReceiver(NetworkChangeListener listener) {
        mNetworkListeners.add(new WeakReference<>(listener));
    }
}
