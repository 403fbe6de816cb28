/*
 * Gives H5 and RN pages a string key-value store backed by the SharedPreferences named "h5kvCache"
 * from CommonPreferenceUtils. 'add' and 'update' run the same code and write one key/value pair.
 * 'set' writes every top-level param as a string, 'query' reads one key and 'delete' removes a
 * list of keys. Writes use apply(), so the OK response can go out before the data reaches disk,
 * while later reads in the process already see the new values. Null params answer 400 in 'set' and
 * 500 in every other method.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;

public class KvStorageHandler extends BaseJsBridgeHandler2 {


    @Override
    protected void registerHandlers() {
        // Method names map to the nested handler classes below; 'add' and 'update' are registered
        // separately but behave identically.
        handlerClasses.put("add", AddHandler.class);
        handlerClasses.put("update", UpdateHandler.class);
        handlerClasses.put("query", QueryHandler.class);
        handlerClasses.put("delete", DeleteHandler.class);
        handlerClasses.put("set", SetHandler.class);

    }

    public KvStorageHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }

    private static class SetHandler extends BaseJsBridgeHandler {
        public SetHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            JSONObject params = message.getParams();
            long seq = message.getSeq();
            String objectId = message.getObjectId();
            if (params == null) {
                bridge.sendResponse(RpcResult.createCode(message, 400));
                return;
            }
            // The same preference file is used by every method here, so keys written by 'set' are
            // visible to 'query' and 'delete' and vice versa.
            SharedPreferences preferences = CommonPreferenceUtils.getPreference("h5kvCache", true);
            SharedPreferences.Editor editor = preferences.edit();
            // Every top-level key in params is stored, and any JSON value is saved through
            // toString(). For example, {"count":3,"tags":["a"]} stores "3" and ["a"] as text, and
            // a JSON null is stored as "null".
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value != null) {
                    editor.putString(key, value.toString());
                }
            }
            // One editor and one apply cover all the keys, so the whole batch is written together.
            editor.apply();
            bridge.sendResponse(RpcResult.createOk(message));
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class AddHandler extends BaseJsBridgeHandler {
        public AddHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            JSONObject params = message.getParams();
            long seq = message.getSeq();
            String objectId = message.getObjectId();
            if (params == null) {
                bridge.sendResponse(RpcResult.createCode(message, 500));
                return;
            }
            // optString yields "" for a missing key. A missing key therefore fails the isEmpty
            // check with 500, while a missing value stores an empty string.
            String key = params.optString("key");
            String value = params.optString("value");
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences preference = CommonPreferenceUtils.getPreference("h5kvCache", true);
                preference.edit().putString(key, value).apply();
                bridge.sendResponse(RpcResult.createOk(message));
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 500));
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class UpdateHandler extends BaseJsBridgeHandler {
        public UpdateHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            JSONObject params = message.getParams();
            long seq = message.getSeq();
            String objectId = message.getObjectId();
            if (params == null) {
                bridge.sendResponse(RpcResult.createCode(message, 500));
                return;
            }
            // Same logic as add: there is no check that the key already exists, so update also
            // creates new entries.
            String key = params.optString("key");
            String value = params.optString("value");
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences preference = CommonPreferenceUtils.getPreference("h5kvCache", true);
                preference.edit().putString(key, value).apply();
                bridge.sendResponse(RpcResult.createOk(message));
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 500));
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class QueryHandler extends BaseJsBridgeHandler {
        public QueryHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            JSONObject params = message.getParams();
            long seq = message.getSeq();
            String objectId = message.getObjectId();
            if (params == null) {
                bridge.sendResponse(RpcResult.createCode(message, 500));
                return;
            }
            String key = params.optString("key");
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences preference = CommonPreferenceUtils.getPreference("h5kvCache", true);
                // A key that was never stored reads back as "", so the page cannot tell an unset
                // key from one set to an empty string.
                String value = preference.getString(key, "");

                bridge.sendResponse(RpcResult.createArgs(message, "value", value));
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 500));
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class DeleteHandler extends BaseJsBridgeHandler {
        public DeleteHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            JSONObject params = message.getParams();
            long seq = message.getSeq();
            String objectId = message.getObjectId();
            if (params == null) {
                bridge.sendResponse(RpcResult.createCode(message, 500));
                return;
            }
            try {
                // getJSONArray throws when 'keys' is missing or is not an array; the catch then
                // answers 500.
                JSONArray keys = params.getJSONArray("keys");
                for (int i = 0; i < keys.length(); i++) {
                    // Empty or missing entries in the array are skipped. An empty array removes
                    // nothing and still answers OK.
                    String key = keys.optString(i);
                    if (!TextUtils.isEmpty(key)) {
                        SharedPreferences preference = CommonPreferenceUtils.getPreference("h5kvCache", true);
                        // Each key is removed with its own edit and apply rather than one batch.
                        preference.edit().remove(key).apply();
                    }
                }
                bridge.sendResponse(RpcResult.createOk(message));
            } catch (JSONException e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.createCode(message, 500));
            }

        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }
}
