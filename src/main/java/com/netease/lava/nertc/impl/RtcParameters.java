/*
 * Stores every setting in one map keyed by name, whatever its type. The typed getters check the
 * stored object's type and fall back to a default instead of throwing.
 */
package com.netease.lava.nertc.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The raw key/value settings behind NERtcParameters. A missing boolean reads as false, a missing
 * integer as 0 and a missing string as null.
 */
public class RtcParameters {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Returns the map's live key set, so removing a key through it removes the setting.
     */
    public Set<String> keys() {
        return values.keySet();
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void removeParameters(String key) {
        values.remove(key);
    }

    public void setObject(String key, Object value) {
        // A null value is stored as given; containsKey then reports true while getObject returns
        // null.
        values.put(key, value);
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        // Any value that is not a Boolean reads as false, even the string "true".
        return value instanceof Boolean && (Boolean) value;
    }

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public int getInteger(String key) {
        Object value = values.get(key);
        // Accepts any Number and narrows it to int: a Long of 5000000000 reads as 705032704, and a
        // Double of 2.9 reads as 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        // Converts with toString, so an Integer 7 reads as "7".
        return value == null ? null : value.toString();
    }
}
