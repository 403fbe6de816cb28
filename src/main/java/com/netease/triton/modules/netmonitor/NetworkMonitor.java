/*
 * Listens for connectivity broadcasts after start and, for each one, notifies every registered
 * NetworkChangeListener2 on a single background thread. stop unregisters the receiver and drops
 * all listeners.
 */
package com.netease.triton.modules.netmonitor;

import static unnamed.ModuleSuidKeys.keyFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.NetworkChangeListener2;

/**
 * 网络监视器实现，在检测到网络环境变化时通知已注册的监听器
 *
 */
public class NetworkMonitor {
    private Context context;

    private ConnectionChangeReceiver connectionReceiver;

    /**
     * A LinkedHashSet ignores a listener added twice and notifies listeners in the order they were
     * added.
     */
    private Set<NetworkChangeListener2> listeners = new LinkedHashSet<>();

    private boolean failed = false;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * One shared Runnable serves every broadcast; it reads the listener set when it runs, so
     * listeners added later are included.
     */
    private final Runnable changeNotifier = new Runnable() {
        @Override
        public void run() {
            for (NetworkChangeListener2 listener : listeners) {
                listener.onNetworkChange();
            }
        }
    };

    /**
     * 开启网络监视器
     */
    public void start(Context context) {
        this.context = context;

        this.connectionReceiver = new ConnectionChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            this.context.registerReceiver(connectionReceiver, intentFilter);
        } catch (Exception e) {
            // Clearing the receiver on failure lets stop skip unregisterReceiver for a receiver
            // that was never registered.
            failed = true;
            this.connectionReceiver = null;
            keyFactory.error("[NetworkMonitor]start, error: " + e.getMessage());
        }
    }

    /**
     * 关闭网络监视器
     */
    public void stop() {
        // Both fields must be set, so calling stop before start, after a failed start, or a second
        // time unregisters nothing.
        if (context != null && connectionReceiver != null) {
            context.unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        listeners.clear();
        this.context = null;
    }

    public void addListener(NetworkChangeListener2 listener) {
        listeners.add(listener);
    }

    /**
     * 网络变化的广播接收器，在网络环境发生变化时，在后台线程通知所有监听器
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread, so the listeners are handed to the executor
            // instead of being called here.
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                executor.submit(changeNotifier);
            }
        }
    }
}
