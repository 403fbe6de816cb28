/*
 * Keeps the connected and Wi-Fi state last seen, first read in start, and on each connectivity
 * broadcast compares fresh readings with it to pick at most one event for the listener. The
 * receiver field pairs start with stop: a second start registers nothing, and stop without start
 * does nothing.
 */
package com.netease.nepreload.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ConnectionEvent;
import unnamed.NetworkUtils;

/**
 * Watches connectivity between start and stop and tells its listener when a network comes up,
 * changes between Wi-Fi and mobile, or goes away.
 */
public class NetworkMonitor {

    public interface Listener {
        void onConnectionEvent(ConnectionEvent event);
    }

    private final Context context;
    private final Listener listener;
    private BroadcastReceiver receiver;
    private boolean connected;
    private boolean wifi;

    public NetworkMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public synchronized void start() {
        if (receiver != null) {
            return;
        }
        // Baseline read before registering, so a broadcast that reports the state already seen
        // sends no event.
        connected = NetworkUtils.isConnected(context);
        wifi = NetworkUtils.isWifi(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onConnectivityChanged();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void onConnectivityChanged() {
        boolean nowConnected = NetworkUtils.isConnected(context);
        boolean nowWifi = NetworkUtils.isWifi(context);
        ConnectionEvent event = null;
        // Connecting and disconnecting win over a type change; a Wi-Fi to mobile switch while
        // connected gives NETWORK_CHANGE, but a type difference while disconnected gives nothing.
        if (nowConnected && !connected) {
            event = ConnectionEvent.NETWORK_AVAILABLE;
        } else if (!nowConnected && connected) {
            event = ConnectionEvent.NETWORK_UNAVAILABLE;
        } else if (nowConnected && nowWifi != wifi) {
            event = ConnectionEvent.NETWORK_CHANGE;
        }
        // Updated even when no event is sent, so the next broadcast compares with the latest
        // readings.
        connected = nowConnected;
        wifi = nowWifi;
        if (event != null) {
            listener.onConnectionEvent(event);
        }
    }
}
