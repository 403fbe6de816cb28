/*
 * Serves H5, RN and Flutter pages over the JS bridge with two handlers: one reports the network
 * state, and one answers prefetch calls from a web cache. A prefetch call is answered at once from
 * the cache. If WebCacheApiManager marks the request pending, the call's sequence is stored in a
 * map instead. A later "preFetch" event, which the module routes to the same handler, then uses
 * that map to deliver the data.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;
import com.netease.cloudmusic.core.webcache.api.WebCacheApiManager;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewApiCacheModule extends BaseJsBridgeHandler2 {
    @Override
    protected void registerHandlers() {
        // Maps each bridge method name to the handler class that serves it.
        handlerClasses.put("info", NetworkInfoHandler.class);
        handlerClasses.put("preFetch", NetworkPrefetchHandler.class);
    }

    public WebViewApiCacheModule(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean offer(BundleType platform) {
        // Other bundle types are refused.
        return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
    }

    @Override
    protected void registerEventTypes() {
        // Routes "preFetch" events to NetworkPrefetchHandler, which receives them through accept
        // to finish calls left pending by invokeLegacy.
        eventHandlerTypes.put("preFetch", new Class[]{NetworkPrefetchHandler.class});
    }

    public static class NetworkInfoHandler extends BaseJsBridgeHandler {
        @Override
        public void invoke2(NativeRpcMessage message) {
            String status;
            // Maps the device's numeric network state to the page's string: 1 gives wwan, 2 wifi,
            // 3 blueTooth, and any other value reports offline.
            switch (DeviceInfoUtils.getNetworkState()) {
                case 1:
                    status = "wwan";
                    break;
                case 2:
                    status = "wifi";
                    break;
                case 3:
                    status = "blueTooth";
                    break;
                default:
                    status = "offline";
                    break;
            }
            bridge.sendResponse(RpcResult.createArgs(message, "status", status));
        }

        public NetworkInfoHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

    /**
     * Answers prefetch calls from the cache, or holds them until a "preFetch" event carries their
     * data.
     */
    public static class NetworkPrefetchHandler extends BaseHandler implements StringPairCallback {
        // key of a running prefetch -> sequence of the call waiting for its result
        private Map<String, Long> pendingSeqs = new HashMap<>();

        public NetworkPrefetchHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public void accept(String event, String params) {
            Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler onEvent, params: " + params);
            try {
                JSONObject jsonParams = new JSONObject(params);
                String path = jsonParams.optString("path");
                String data = jsonParams.optString("data");
                // The event's path must equal the key built in invokeLegacy. With no match, no
                // call is waiting and the event is dropped.
                Long seq = pendingSeqs.get(path);
                if (seq == null) {
                    Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler onEvent, seq is null");
                    return;
                }
                Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler onEvent: " + event + ", path: " + path + ", seq: " + seq + ", data: " + data);
                // Empty or missing data answers the waiting call with error 400. The callbackId is
                // null because only seq was stored.
                if (TextUtils.isEmpty(data)) {
                    bridge.sendError(400, seq, null);
                } else {
                    bridge.sendCallback(data, seq, null);
                }
            } catch (JSONException e) {
                // Malformed event JSON is only logged, and the waiting call gets no response.
                e.printStackTrace();
            }
        }

        @Override
        public void invokeLegacy(JSONObject arguments, long seq, String callbackId) {
            // Absent or JSON-null keys become null rather than an empty string.
            String path = arguments.isNull("urlstring") ? null : arguments.optString("urlstring");
            JSONObject params = arguments.isNull("params") ? null : arguments.optJSONObject("params");
            // While the request is still pending, the call gets no response now. Its seq is stored
            // under the URL built from the scheme-stripped path and params.
            if (WebCacheApiManager.getInstance().markPending(path, params)) {
                Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler taskIsRunning: " + WebCacheApiManager.getInstance().buildUrl(path, params));
                // A second call with the same key overwrites the first seq, so only the latest
                // caller is answered by the event.
                pendingSeqs.put(WebCacheApiManager.getInstance().buildUrl(WebViewApiCacheHelper.stripScheme(path), params), seq);
                return;
            }
            String localVersion = WebCacheApiManager.getInstance().getVersion(bridge.getWebView().getUrl(), path);
            String remoteVersion = arguments.isNull("version") ? "" : arguments.optString("version");
            // A version mismatch returns 400 without reading the cache. For example, page version
            // "3" against local "2" fails.
            if (!remoteVersion.equals(localVersion)) {
                bridge.sendError(400, seq, callbackId);
                return;
            }
            String str = WebCacheApiManager.getInstance().getWebCache(path, params);
            Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler path: " + path);
            Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler response: " + str);
            // A cache miss reports the same 400 code as a version mismatch.
            if (str == null) {
                Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler sendError");
                bridge.sendError(400, seq, callbackId);
            } else {
                Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler sendResponse ");
                bridge.sendCallback(str, seq, callbackId);
            }
            Log.d("WebViewApiCacheManager", "NetworkPrefetchHandler: " + System.currentTimeMillis());
        }
    }
}
