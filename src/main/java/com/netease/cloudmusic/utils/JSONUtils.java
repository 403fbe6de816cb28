/*
 * Turns objects into JSON text and back with fastjson, flattens org.json trees into plain maps and
 * lists, and stores fastjson text under keys of the main preference file.
 */
package com.netease.cloudmusic.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON conversions (fastjson for objects, org.json for maps), and objects kept as JSON in the
 * main preference file.
 */
public class JSONUtils {
    public static String objectToJsonStr(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }

    public static <T> T getObjectByJsonStr(Class<T> clazz, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            // Malformed text or a type mismatch gives null, the same as empty input.
            return null;
        }
    }

    public static <T> List<T> jsonArrayToList(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // Unlike getObjectByJsonStr, parse failures here are not caught and reach the caller.
        return JSON.parseArray(json, clazz);
    }

    /**
     * Pairs of keys and values, as a JSON object string.
     */
    public static String buildJsonString(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Steps by two and stops before an unpaired tail: ("a", 1, "b") gives {"a":1}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // In org.json a null value removes the key, and a put that throws ends the loop,
                // keeping the pairs already added.
                json.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    public static Map<String, Object> json2Map(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrap(json.opt(key)));
        }
        return map;
    }

    private static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return json2Map((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes a real null, so readers of the map never see the sentinel
        // object.
        return value == JSONObject.NULL ? null : value;
    }

    public static void saveObjectByFastJson(Object object, String key) {
        // A null object yields a null string, and putString with null removes the key.
        CommonPreferenceUtils.getMainPreference().edit().putString(key, objectToJsonStr(object)).apply();
    }

    public static <T> T getObjectByFastJson(Class<T> clazz, String key) {
        // A missing key reads as null, which getObjectByJsonStr maps to null.
        return getObjectByJsonStr(clazz, CommonPreferenceUtils.getMainPreference().getString(key, null));
    }
}
