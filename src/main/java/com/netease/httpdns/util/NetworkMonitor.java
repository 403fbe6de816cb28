/*
 * Registers a connectivity broadcast receiver once per instance. On each connectivity change it
 * refreshes the stored network type and then tells HttpDnsManager that the network changed. That
 * work is handed to AsyncExecutor instead of being done inside onReceive. The sync runs before
 * onNetworkChanged, so the handler sees the updated type.
 */
package com.netease.httpdns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netease.httpdns.HttpDnsManager;

import unnamed.AsyncExecutor;
import unnamed.Assertions;
import unnamed.NetworkUtil;

/**
 * 网络状态监听<p>
 *
 */
public class NetworkMonitor {
    private static final String TAG = NetworkMonitor.class.getSimpleName();
    private ConnectionChangeReceiver receiver;

    private Context context;

    /**
     * Guards against registering a second receiver; a repeated start only logs and returns.
     */
    private boolean running = false;

    public void start(Context context) {
        if (running) {
            Assertions.logInfo("[" + TAG + "] start, isRunning");
            return;
        }
        this.context = context;
        // The type is known from the start: the IPC attach's refresh reads it and may run before the first broadcast.
        NetworkUtil.syncNetworkType(context);
        receiver = new ConnectionChangeReceiver();
        IntentFilter connFilter = new IntentFilter();
        connFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, connFilter);
        running = true;
    }

    /**
     * 监听网络状态,提前同步网络状态,优先更新网络类型
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Other actions are ignored, so only connectivity broadcasts trigger the sync
                    // and the manager callback.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                        //网络类型更新
                        NetworkUtil.syncNetworkType(context);

                        // Must follow the sync above, so the manager reacts to the new network
                        // type rather than the old one.
                        HttpDnsManager.getInstance().onNetworkChanged();
                    }
                }
            });
        }
    }
}
