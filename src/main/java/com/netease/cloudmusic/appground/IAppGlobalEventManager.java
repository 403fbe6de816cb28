/*
 * Contract for application-wide events. It is both a TrimMemoryCallbacks and a
 * NetworkStateRegistry, and adds date listeners, a network state query, and a list of
 * TrimMemoryCallbacks that receive the memory and configuration events passed on by the
 * implementation.
 */
package com.netease.cloudmusic.appground;

import com.netease.cloudmusic.INoProguard;

import unnamed.TrimMemoryCallbacks;
import unnamed.NetworkChangeListener;
import unnamed.NetworkStateRegistry;
import unnamed.DateChangeListener;

public interface IAppGlobalEventManager extends TrimMemoryCallbacks, NetworkStateRegistry, INoProguard {
    /**
     * 注册java 时间监听
     */
    void addDateListener(DateChangeListener listener);

    /**
     * 获取当前网络状态，
     */
    int getNetworkState();

    /**
     * isNetworkAvailable 返回当前app网络是否可用
     */
    boolean isNetworkAvailable();

    @Override
    void registerNetworkStateReceiver(NetworkChangeListener receiver);

    /**
     * 移除java时间监听
     */
    void removeDateListener(DateChangeListener listener);

    /**
     * 取消网络状态监听
     */
    @Override
    void unregisterNetworkStateReceiver(NetworkChangeListener receiver);

    /**
     * Listeners added here receive the memory and configuration events this manager receives.
     */
    void addComponentCallBackListener(TrimMemoryCallbacks listener);

    void removeComponentCallBackListener(TrimMemoryCallbacks listener);

}
