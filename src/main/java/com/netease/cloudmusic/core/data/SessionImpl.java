/*
 * Keeps session values in a ConcurrentHashMap and the user id in a volatile field, so any thread
 * sees the latest write. getUserId parses the numeric id from the text on each call, and noUserId
 * is built on getUserId.
 */
package com.netease.cloudmusic.core.data;

import com.netease.cloudmusic.core.ISession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the session's values in memory for the life of the process.
 */
public class SessionImpl implements ISession {
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private volatile String strUserId = NO_USER_ID;

    @Override
    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys, so a null key is ignored.
        if (key == null) {
            return;
        }
        // ConcurrentHashMap rejects null values; putting null instead removes the key, so get then
        // returns null.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    @Override
    public void putStrUserId(String userId) {
        strUserId = userId == null || userId.isEmpty() ? NO_USER_ID : userId;
        // The web bridge's baseUser.info reads the login flag under this key.
        values.put("session.profile.isLogin", !noUserId());
    }

    @Override
    public String getStrUserId() {
        return strUserId;
    }

    @Override
    public long getUserId() {
        // Text that is not a number, such as "abc", gives 0, so noUserId reports true.
        try {
            return Long.parseLong(strUserId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public boolean noUserId() {
        return getUserId() == 0L;
    }

    @Override
    public void clear() {
        // This also drops the stored login flag.
        values.clear();
        strUserId = NO_USER_ID;
    }
}
