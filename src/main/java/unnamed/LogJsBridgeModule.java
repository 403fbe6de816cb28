/*
 * Routes three logging calls from H5, RN and Flutter pages to native services. "add" sends a
 * statistic event, "logMonitor" sends an unsampled monitor record, and "logLocal" writes an RPC
 * line to the app log. The module fills handlerClasses with the method-to-handler mapping. Every
 * handler replies exactly once over the shared bridge: 400 for null or malformed params, OK on
 * success, and for logLocal 500 when the version is wrong.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogJsBridgeModule extends BaseJsBridgeHandler2 {
    public LogJsBridgeModule(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    protected void registerHandlers() {
        // Maps each bridge method name to the handler class that serves it, so adding a method
        // means adding one entry here.
        this.handlerClasses.put("add", StatisticEventHandler.class);
        this.handlerClasses.put("logMonitor", LogMonitorHandler.class);
        this.handlerClasses.put("logLocal", RpcLogHandler.class);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        // Only these three bundle types may use the module; any other value, null included, gets
        // false.
        return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
    }

    public static class LogMonitorHandler extends BaseJsBridgeHandler {
        public LogMonitorHandler(JSBridgeDispatcher jsBridgeDispatcher) {
            super(jsBridgeDispatcher);
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage nativeRpcMessage) {
            // A call without params is rejected before any parsing.
            if (nativeRpcMessage.getParams() == null) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                return;
            }
            try {
                JSONObject params = nativeRpcMessage.getParams();
                // optString and optJSONObject do not throw on missing keys, so an absent name or
                // params object still reaches the monitor.
                String optString = params.optString("name");
                JSONObject monitorParams = params.optJSONObject("params");
                Monitor monitor = ServiceFacade.getService(Monitor.class);
                // If no Monitor service is registered, the record is dropped but the caller still
                // gets an OK reply.
                if (monitor != null) {
                    monitor.logNoSample(optString, JSONUtils.json2Map(monitorParams));
                }
                this.bridge.sendResponse(RpcResult.createOk(nativeRpcMessage));
            } catch (Exception e) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                e.printStackTrace();
            }
        }
    }

    public static class StatisticEventHandler extends BaseJsBridgeHandler {
        public StatisticEventHandler(JSBridgeDispatcher jsBridgeDispatcher) {
            super(jsBridgeDispatcher);
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage nativeRpcMessage) {
            if (nativeRpcMessage.getParams() == null) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                return;
            }
            try {
                // getString and getJSONObject throw JSONException when event or params is missing,
                // and the catch below turns that into a 400 reply.
                String event = nativeRpcMessage.getParams().getString("event");
                JSONObject params = nativeRpcMessage.getParams().getJSONObject("params");
                JSONArray names = params.names();
                // names() is null for an empty params object
                int length = names == null ? 0 : names.length();
                // The array holds alternating key and value slots, two per key. For params
                // {"a":1,"b":null} the length is 2 and there are four slots; b's pair stays null,
                // giving a, 1, null, null when names lists a first.
                Object[] keyValues = new Object[length * 2];
                for (int i = 0; i < length; i++) {
                    String key = names.getString(i);
                    if (!params.isNull(key)) {
                        Object value = params.get(key);
                        int slot = i * 2;
                        keyValues[slot] = key;
                        keyValues[slot + 1] = value;
                    }
                }
                // The flattened pairs go to the statistic service under the event name before the
                // OK reply is sent.
                ServiceFacade.getService(IStatistic.class).log(event, keyValues);
                this.bridge.sendResponse(RpcResult.createOk(nativeRpcMessage));
            } catch (JSONException e) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                e.printStackTrace();
            }
        }
    }

    public static class RpcLogHandler extends BaseJsBridgeHandler {
        public RpcLogHandler(JSBridgeDispatcher jsBridgeDispatcher) {
            super(jsBridgeDispatcher);
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage nativeRpcMessage) {
            if (nativeRpcMessage.getParams() == null) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                return;
            }
            try {
                // getInt throws JSONException when version is missing or not convertible to an
                // int, which gives 400. A present version other than 1 gets 500 with a message
                // instead.
                if (nativeRpcMessage.getParams().getInt("version") != 1) {
                    this.bridge.sendResponse(RpcResult.createMessage(nativeRpcMessage, 500, "Invalid version"));
                    return;
                }
                String content = nativeRpcMessage.getParams().getString("content");
                // Wrapping content in a JSON object escapes quotes and newlines, so the log entry
                // is a single JSON line such as {"content":"x"}.
                JSONObject line = new JSONObject();
                line.put("content", content);
                AppLogger.log("RPC", line.toString());
                this.bridge.sendResponse(RpcResult.createOk(nativeRpcMessage));
            } catch (JSONException e) {
                this.bridge.sendResponse(RpcResult.createCode(nativeRpcMessage, 400));
                e.printStackTrace();
            }
        }
    }
}
