// Stand-in for the second ("coexist") build of the IM SDK's NIMClient (com.netease.nimlib.coexist.sdk), which runs
// beside the first in the same process; the app only registers an attachment parser with it.
package com.netease.nimlib.coexist.sdk;

import java.util.concurrent.ConcurrentHashMap;

public class NIMClient {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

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
}
