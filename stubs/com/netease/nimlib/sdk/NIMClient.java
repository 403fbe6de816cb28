// Stand-in for the IM SDK's NIMClient (com.netease.nimlib.sdk): the entry point; getService hands out the service
// objects that work through the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.concurrent.ConcurrentHashMap;

public class NIMClient {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** Keeps the options; with a login it logs in at once, as the SDK's auto-login does. */
    public static void config(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimStandIn.get().config(context, loginInfo, options);
    }

    public static void initSDK() {
        NimStandIn.get().init();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            Object had = services.putIfAbsent(clazz, service);
            if (had != null) {
                service = had;
            }
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return NimStandIn.get().getStatus();
    }

    public static ModeCode getMode() {
        return NimStandIn.get().getMode();
    }
}
