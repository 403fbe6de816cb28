/*
 * Works out a text label for the active network and tells registered MessageListeners when that
 * label changes. syncNetworkType reads ConnectivityManager and, for Wi-Fi or mobile, the SSID or
 * SIM operator, then stores the label in the static networkType and passes it to
 * updateNetworkType. updateNetworkType drops repeats of currentNetworkType; otherwise it queues a
 * notifier on a single-thread executor, so listeners hear changes one at a time and in order. An
 * empty Wi-Fi SSID triggers a second lookup 500 ms later on the main looper.
 */
package com.netease.triton.modules.netmonitor;

import static unnamed.ModuleSuidKeys.keyFactory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Converter5;
import unnamed.MessageListener;

/**
 * 获取当前网络模式，当网络模式发生变化时，通知已注册的监听器。
 * 网络模式包括Wifi下的SSID，手机网络下的运营商。
 *
 */
public class NetInformationManager {
    private Context context;

    private String previousNetworkType = "";

    private String currentNetworkType = "";

    /**
     * One worker thread, so notifications for successive types run in submission order and never
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final Random random = new Random();

    private static volatile String networkType = "";

    private List<MessageListener> listeners = new ArrayList<>();

    /**
     * Each Runnable captures the type it was built for, so later changes to currentNetworkType do
     * not alter what listeners receive.
     */
    private Converter5<String, Runnable> notifierFactory = new Converter5<String, Runnable>() {
        @Override
        public Runnable convert(final String type) {
            return new Runnable() {
                @Override
                public void run() {
                    for (MessageListener listener : listeners) {
                        listener.onMessage(type);
                    }
                }
            };
        }
    };

    public NetInformationManager(Context context) {
        this.context = context;
    }

    private void updateNetworkType(String networkType) {
        // Example: two syncs that both find "wifi_Home" notify only once, because the second one
        // returns here.
        if (networkType != null && networkType.equals(currentNetworkType)) {
            return;
        }
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[NetInformationManager]networkType : " + networkType +
                    "  preNetworkType : " + currentNetworkType);
        }
        previousNetworkType = currentNetworkType;
        currentNetworkType = networkType;
        executor.execute(notifierFactory.convert(networkType));
    }

    /**
     * Returns null when there is no context, no WifiManager, or getConnectionInfo throws;
     * otherwise it returns whatever getSSID reports.
     */
    private String getWifiSsid() {
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wm != null ? wm.getConnectionInfo() : null;
        } catch (Exception e) {
            // 获取失败时视为没有连接信息
        }
        return wifiInfo != null ? wifiInfo.getSSID() : null;
    }

    /**
     * Returns null only when there is no context; a missing TelephonyManager or a null operator
     * both give an empty string.
     */
    public String getSimOperator() {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getSimOperator() : "";
        return operator != null ? operator : "";
    }

    /**
     * 获取当前网络模式信息
     */
    public void syncNetworkType() {
        // Catching Throwable keeps any failure, including a null context, inside this method,
        // where it is only logged.
        try {
            String networkType = "";
            NetInformationManager.networkType = String.valueOf(random.nextInt());
            ConnectivityManager conMan = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMan != null ? conMan.getActiveNetworkInfo() : null;
            // A network that is missing, unavailable or not connected gives the empty label.
            if (info == null || !info.isAvailable() || !info.isConnected()) {
                NetInformationManager.networkType = networkType;
                updateNetworkType(NetInformationManager.networkType);
                return;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                String ssid = getWifiSsid();
                if (TextUtils.isEmpty(ssid)) {
                    // With an empty SSID, "wifi_unknown" is reported now. If the retry below finds
                    // an SSID such as "Home", it reports "wifi_Home" as a second change; if it
                    // does not, updateNetworkType drops the repeated "wifi_unknown".
                    networkType = "wifi_unknown";
                    // ssid为空时，延迟500ms再次尝试获取wifi的ssid
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String wifiSsid = getWifiSsid();
                            if (wifiSsid != null) {
                                NetInformationManager.networkType = "wifi_" + wifiSsid;
                            } else {
                                NetInformationManager.networkType = "wifi_unknown";
                            }
                            updateNetworkType(NetInformationManager.networkType);
                        }
                    }, 500);
                } else {
                    networkType = "wifi_" + ssid;
                }
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile without a readable operator falls back to "mobile_cellphone"; other
                // connection types keep the empty label.
                networkType = "mobile_cellphone";
                String operator = getSimOperator();
                if (!TextUtils.isEmpty(operator)) {
                    networkType = "mobile_" + operator;
                }
            }
            NetInformationManager.networkType = networkType;

            updateNetworkType(NetInformationManager.networkType);
        } catch (Throwable e) {
            keyFactory.error("[NetInformationManager]syncNetworkType error: " + e.getMessage());
        }
    }

    /**
     * Listeners are kept in registration order, and duplicates are not filtered.
     */
    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }
}
