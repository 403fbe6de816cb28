/*
 * Fans out application-wide memory and configuration events to registered callbacks, and passes
 * date and network listener calls straight through to the CloudMusicReceiver singleton. One
 * eagerly created instance holds a list of TrimMemoryCallbacks. onConfigurationChanged,
 * onLowMemory and onTrimMemory each walk that list and forward the event to every non-null entry.
 * Add and remove lock the same list as the dispatch loops, so a registration from another thread
 * waits for a dispatch in progress to finish.
 */
package com.netease.cloudmusic.appground;

import android.content.res.Configuration;

import com.netease.cloudmusic.core.CloudMusicReceiver;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.TrimMemoryCallbacks;
import unnamed.NetworkChangeListener;
import unnamed.DateChangeListener;

class AppGlobalEventManager implements IAppGlobalEventManager {

    /**
     * Created when the class loads; every getInstance call returns this same object.
     */
    private static AppGlobalEventManager INSTANCE = new AppGlobalEventManager();
    private AppGlobalEventManager() {
    }

    /**
     * Add checks for neither null nor duplicates, so a listener added twice is notified twice, and
     * null entries are skipped at dispatch. Iterators over this list see a snapshot, so a listener
     * that removes itself during a callback does not disturb the loop.
     */
    private final List<TrimMemoryCallbacks> mAppComponentCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addComponentCallBackListener(TrimMemoryCallbacks listener) {
        synchronized (mAppComponentCallbacks) {
            mAppComponentCallbacks.add(listener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        synchronized (mAppComponentCallbacks) {
            Iterator<TrimMemoryCallbacks> it = mAppComponentCallbacks.iterator();
            while (it.hasNext()) {
                TrimMemoryCallbacks listener = it.next();
                if (listener != null) {
                    listener.onConfigurationChanged(newConfig);
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        synchronized (mAppComponentCallbacks) {
            Iterator<TrimMemoryCallbacks> it = mAppComponentCallbacks.iterator();
            while (it.hasNext()) {
                TrimMemoryCallbacks listener = it.next();
                if (listener != null) {
                    listener.onLowMemory();
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        synchronized (mAppComponentCallbacks) {
            Iterator<TrimMemoryCallbacks> it = mAppComponentCallbacks.iterator();
            while (it.hasNext()) {
                TrimMemoryCallbacks listener = it.next();
                if (listener != null) {
                    listener.onTrimMemory(level);
                }
            }
        }
    }

    @Override
    public void removeComponentCallBackListener(TrimMemoryCallbacks listener) {
        synchronized (mAppComponentCallbacks) {
            // Removes one matching entry, so a listener added twice must be removed twice.
            mAppComponentCallbacks.remove(listener);
        }
    }
    public static AppGlobalEventManager getInstance(){
        return INSTANCE;
    }


    /**
     * 注册java 时间监听器
     */
    @Override
    public void addDateListener(DateChangeListener listener) {
        // The date and network methods keep no state here; each one delegates to the
        // CloudMusicReceiver singleton.
        CloudMusicReceiver.getInstance().addDateListener(listener);
    }

    /**
     * 获取当前网络状态，
     */
    @Override
    public int getNetworkState() {
        return CloudMusicReceiver.getInstance().getNetworkState();
    }

    /**
     * 返回当前app网络是否可用
     */
    @Override
    public boolean isNetworkAvailable() {
        return CloudMusicReceiver.getInstance().isNetworkAvailable();
    }

    /**
     * 监听当前网络状态，当网络发生变化时会收到回调
     */
    @Override
    public void registerNetworkStateReceiver(NetworkChangeListener receiver) {
        CloudMusicReceiver.getInstance().registerNetworkStateReceiver(receiver);
    }

    /**
     * 移除java时间监听
     */
    @Override
    public void removeDateListener(DateChangeListener listener) {
        CloudMusicReceiver.getInstance().removeDateListener(listener);
    }

    /**
     * 移除网络状态监听
     */
    @Override
    public void unregisterNetworkStateReceiver(NetworkChangeListener receiver) {
        CloudMusicReceiver.getInstance().unregisterNetworkStateReceiver(receiver);
    }
}
