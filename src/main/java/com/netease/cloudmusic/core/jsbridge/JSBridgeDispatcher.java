/*
 * Turns JSON requests from a web page into module calls and sends replies back through
 * webContainer. parseRequest builds a ResolvedResult, splitMethod maps a dotted method name to a
 * module and a method, and BaseJSBridge.dispatchTo creates or reuses that module's handler,
 * answering 404 when none fits. Responses and legacy callbacks go out on channel 1 and events on
 * channel 2. Pending traps are kept by trap id and pushed to the page by loading a script into the
 * WebView, so trap and script methods need a constructor that supplies a WebView.
 */
package com.netease.cloudmusic.core.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.appcommon.webview.handler.jsbridge.ShareHandler;
import com.netease.cloudmusic.core.jsbridge.handler.AppHandler;
import com.netease.cloudmusic.core.jsbridge.handler.AlertHandler;
import com.netease.cloudmusic.core.jsbridge.handler.BroadcastHandler;
import com.netease.cloudmusic.core.jsbridge.handler.ClipboardHandler;
import com.netease.cloudmusic.core.jsbridge.handler.ColorHandler;
import com.netease.cloudmusic.core.jsbridge.handler.DeviceHandler;
import com.netease.cloudmusic.core.jsbridge.handler.ImageModule;
import com.netease.cloudmusic.core.jsbridge.handler.KvStorageHandler;
import com.netease.cloudmusic.core.jsbridge.handler.LocationHandler;
import com.netease.cloudmusic.core.jsbridge.handler.NotificationHandler;
import com.netease.cloudmusic.core.jsbridge.handler.SecurityModule;
import com.netease.cloudmusic.core.jsbridge.handler.StorageModule;
import com.netease.cloudmusic.core.jsbridge.handler.ToastHandler;
import com.netease.cloudmusic.core.jsbridge.handler.UserHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.EventHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.ReachabilityHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.webcontainer.impl.WebViewContainer;
import com.netease.cloudmusic.core.router.IRouter;
import com.netease.cloudmusic.utils.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityFragmentListener;
import unnamed.AliAuthBridge;
import unnamed.BridgeHandlerRegistry;
import unnamed.CommandDispatcher;
import unnamed.CustomConfigJsBridge;
import unnamed.DataInfo;
import unnamed.HandlerProvider;
import unnamed.HtmlAudioHandler;
import unnamed.HybridStatisticHandler;
import unnamed.InfoJsBridgeModule;
import unnamed.JsApiModule;
import unnamed.JsNavigationHandler;
import unnamed.JsZoomBridge;
import unnamed.LogJsBridgeModule;
import unnamed.MediaPlayJsBridge;
import unnamed.MpNavigatorHandler;
import unnamed.NativeDataModule;
import unnamed.NativeRpcMessage;
import unnamed.PageInfoModule;
import unnamed.QueueDispatcher;
import unnamed.ResolvedResult;
import unnamed.RnJsBridgeRegistry;
import unnamed.RpcResult;
import unnamed.ServiceFacade;
import unnamed.StatusBarInfoHandler;
import unnamed.SupportedModuleHandler;
import unnamed.TrapGroup;
import unnamed.WebDataReportBridge;
import unnamed.WebViewApiCacheModule;
import unnamed.WindowBridgeModule;

/**
 * Implementing ActivityFragmentListener lets the host set the activity and fragment after
 * construction.
 */
public class JSBridgeDispatcher extends BaseJSBridge implements ActivityFragmentListener {

    private WebView webView;
    /**
     * Maps a trap id to the group that currently owns it; null until the first addTraps.
     */
    private HashMap<String, TrapGroup> pendingTraps;
    private Activity activity;
    private Fragment fragment;

    /**
     * activity and fragment stay null until onActivityAttached or onFragmentAttached sets them.
     */
    public JSBridgeDispatcher(WebView webView) {
        this.webView = webView;
        webContainer = new WebViewContainer(webView);
    }

    public JSBridgeDispatcher(Fragment fragment, WebView webView) {
        // Fragment.getActivity returns null when the fragment is not attached, so activity may
        // start as null.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.webView = webView;
        webContainer = new WebViewContainer(webView);
    }

    /**
     * webView stays null here, so addTraps and evaluateScript cannot be used with this
     * constructor.
     */
    public JSBridgeDispatcher(@NonNull CommandDispatcher commandDispatcher) {
        webContainer = commandDispatcher;
    }

    /**
     * A duplicate module name throws only in debug builds; otherwise the later class replaces the
     * earlier one.
     */
    private void registerHandler(@NonNull String module, @NonNull Class<? extends QueueDispatcher> clazz) {
        if (handlerClasses.containsKey(module) && AppUtils.isAppDebug()) {
            throw new RuntimeException("rpc has same key " + module + " " + clazz.getSimpleName());
        }
        handlerClasses.put(module, clazz);
    }

    /**
     * Runs from the base constructor, before this class's constructor body. Built-in modules are
     * written directly, and provider modules then go through registerHandler, so a provider that
     * reuses a built-in name such as "share" throws in debug builds and overrides it otherwise.
     */
    @Override
    protected void registerHandlers() {
        handlerClasses.put("color", ColorHandler.class);
        handlerClasses.put("statistic", HybridStatisticHandler.class);
        handlerClasses.put("eventTracing", WebDataReportBridge.class);
        handlerClasses.put("customConfig", CustomConfigJsBridge.class);
        handlerClasses.put("router", JsNavigationHandler.class);
        handlerClasses.put("log", LogJsBridgeModule.class);
        handlerClasses.put("network", WebViewApiCacheModule.class);
        handlerClasses.put("notification", BroadcastHandler.class);
        handlerClasses.put("event", EventHandler.class);
        handlerClasses.put("user", UserHandler.class);
        handlerClasses.put("authorize", NotificationHandler.class);
        handlerClasses.put("location", LocationHandler.class);
        handlerClasses.put("html.video", MediaPlayJsBridge.class);
        handlerClasses.put("html.audio", HtmlAudioHandler.class);
        handlerClasses.put("device", DeviceHandler.class);
        handlerClasses.put("app", AppHandler.class);
        handlerClasses.put("clipboard", ClipboardHandler.class);
        handlerClasses.put("toast", ToastHandler.class);
        handlerClasses.put("cache", KvStorageHandler.class);
        handlerClasses.put("persistence", StorageModule.class);
        handlerClasses.put("page", StatusBarInfoHandler.class);
        handlerClasses.put("prompt", AlertHandler.class);
        handlerClasses.put("performance", JsApiModule.class);
        handlerClasses.put("mp.app", PageInfoModule.class);
        handlerClasses.put("mp.navigator", MpNavigatorHandler.class);
        handlerClasses.put("mp.page", WindowBridgeModule.class);
        handlerClasses.put("mp.view", BridgeHandlerRegistry.class);
        handlerClasses.put("reachability", ReachabilityHandler.class);
        handlerClasses.put("net", com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.NetworkRpcHandler.class);
        handlerClasses.put("record", com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler.class);
        handlerClasses.put("payment", AliAuthBridge.class);
        handlerClasses.put("font", JsZoomBridge.class);
        handlerClasses.put("_.trap", com.netease.cloudmusic.core.jsbridge.transfer.TrapHandler.class);
        handlerClasses.put("_module", SupportedModuleHandler.class);
        handlerClasses.put("file", ImageModule.class);
        handlerClasses.put("share", ShareHandler.class);
        handlerClasses.put("security", SecurityModule.class);
        handlerClasses.put("rnView", RnJsBridgeRegistry.class);
        handlerClasses.put("baseUser", InfoJsBridgeModule.class);
        handlerClasses.put("bundle", NativeDataModule.class);
        // The IRouter service result is dereferenced without a null check; only the provider list
        // is checked.
        List<HandlerProvider> handlerProviders = ServiceFacade.getService(IRouter.class).getAllServices(HandlerProvider.class);
        if (handlerProviders != null) {
            for (HandlerProvider handlerProvider : handlerProviders) {
                kotlin.Pair<String, Class<? extends QueueDispatcher>> handler = handlerProvider.getHandler();
                registerHandler(handler.getFirst(), handler.getSecond());
            }
        }
    }

    /**
     * For example, "onResume" reaches the WindowBridgeModule and BridgeHandlerRegistry instances
     * (modules "mp.page" and "mp.view"), but only if those handlers were already created.
     */
    @Override
    protected void registerEventTypes() {
        super.registerEventTypes();
        eventHandlerTypes.put("onResume", new Class[]{WindowBridgeModule.class, BridgeHandlerRegistry.class});
        eventHandlerTypes.put("onPause", new Class[]{WindowBridgeModule.class, BridgeHandlerRegistry.class});
        eventHandlerTypes.put("onQueryChange", new Class[]{BridgeHandlerRegistry.class});
        eventHandlerTypes.put("onPayAuthFinished", new Class[]{AliAuthBridge.class});
        eventHandlerTypes.put("onFileImageResult", new Class[]{ImageModule.class});
        eventHandlerTypes.put("uploadCallback", new Class[]{com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler.class});
        eventHandlerTypes.put("playStartCallback", new Class[]{com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler.class});
        eventHandlerTypes.put("playEndCallback", new Class[]{com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler.class});
        eventHandlerTypes.put("startRecordCallback", new Class[]{com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler.class});
    }

    /**
     * Decides whether getHandler adds a new handler to eventListeners: RecordHandler qualifies
     * through its four callbacks, while ColorHandler appears in no event list and never receives
     * events.
     */
    @Override
    protected boolean isListener(QueueDispatcher queueDispatcher) {
        Class clazz = queueDispatcher.getClass();
        Iterator<Map.Entry<String, Class[]>> iterator = eventHandlerTypes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Class[]> entry = iterator.next();
            if (containsClass(clazz, entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Examples: "toast.show" gives ("toast", "show"); "html.video.play" gives ("html.video",
     * "play"); "mp.page.open" keeps "mp.page" because it is registered; "mp.device.info" falls
     * back to ("device", "info"). A name with one segment gives null, and because split drops
     * trailing empty strings, "toast." also gives null.
     */
    private Pair<String, String> splitMethod(String method) {
        String[] split = method.split("\\.");
        if (split.length >= 2) {
            String paramFirst = split[0];
            String paramSecond = split[split.length - 1];
            String noFirstSecond = null;
            if (split.length > 2) {
                StringBuilder builder = new StringBuilder(split[1]);
                for (int i = 2; i < split.length - 1; i++) {
                    builder.append(".").append(split[i]);
                }
                noFirstSecond = builder.toString();
            }
            String module = noFirstSecond != null ? paramFirst + "." + noFirstSecond : paramFirst;
            // unregistered "mp.*" modules fall back to the module name without the "mp" prefix
            if (TextUtils.equals("mp", paramFirst)
                    && noFirstSecond != null
                    && !handlerClasses.containsKey(module)) {
                module = noFirstSecond;
            }
            return new Pair<>(module, paramSecond);
        }
        return null;
    }

    private String buildJson(Object... params) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < params.length; ) {
                // Java evaluates the arguments left to right, so the first i++ reads the key and
                // the second reads its value. The keys must be Strings and the count must be even;
                // buildJson("code", 404) gives {"code":404}.
                object.put((String) params[i++], params[i++]);
            }
        } catch (JSONException e) {
            // On a JSONException, the pairs added so far are still returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    public void dispatchJson(String json) {
        // parseRequest has already sent a 400 error when it returns null, and dispatchRequest
        // ignores null.
        dispatchRequest(parseRequest(json));
    }

    public void dispatchRequest(ResolvedResult requestData) {
        if (requestData != null) {
            NativeRpcMessage message = NativeRpcMessage.fromMessage(requestData);
            dispatchTo(message, message.getModule());
        }
    }

    public ResolvedResult parseRequest(String json) {
        ResolvedResult requestData = null;
        try {
            JSONObject obj = new JSONObject(json);
            // isNull is true for an absent key as well as for a JSON null, so a missing "event" or
            // "class" becomes null.
            String event = !obj.isNull("event") ? obj.getString("event") : null;
            String clazz = !obj.isNull("class") ? obj.getString("class") : null;
            if (TextUtils.isEmpty(clazz)) {
                // Without "class", the method is split into a module and a method, and objectId is
                // null; a missing "seq" becomes 0 through optLong.
                Pair<String, String> method = !obj.isNull("method") ? splitMethod(obj.getString("method")) : null;
                requestData = new ResolvedResult(method, obj.optJSONObject("params"), obj.optJSONArray("traps"), obj.optLong("seq"), null, event);
            } else {
                // With "class", the pair is (class, method) and needs both "method" and
                // "objectId"; if "objectId" is missing, getString throws and requestData stays
                // null.
                Pair<String, String> method = !obj.isNull("method") && !obj.isNull("objectId") ? new Pair<>(clazz, obj.getString("method")) : null;
                requestData = new ResolvedResult(method, obj.optJSONObject("params"), obj.optJSONArray("traps"), obj.optLong("seq"), obj.getString("objectId"), event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON, or a request without "objectId" in the class form, reaches this point as
        // null and is answered with error 400, seq 0 and no target.
        if (requestData == null || requestData.isInvalid()) {
            sendError(400, requestData == null ? 0 : requestData.seq, requestData == null ? null : requestData.objectId);
            return null;
        }
        return requestData;
    }

    public void addTraps(TrapGroup trap) {
        if (pendingTraps == null) {
            pendingTraps = new HashMap<>();
        }
        for (Map.Entry<String, DataInfo> e : trap.getTraps().entrySet()) {
            DataInfo trapData = e.getValue();
            String trapInfoId = trapData.getId();
            // A trap id that was already pending is moved to the new group, and the old group is
            // told through onTrapReplaced.
            TrapGroup old = pendingTraps.put(trapInfoId, trap);
            if (old != null) {
                old.onTrapReplaced(trapInfoId);
            }
            // Each trap's JSON is passed to window.MNBTrapResolve in the page; Locale.US keeps the
            // formatting independent of the device locale.
            webView.loadUrl(String.format(Locale.US, "javascript:window.MNBTrapResolve(%s)", trapData.getJson()));
        }
    }

    public void removeTrap(String trapId) {
        if (pendingTraps != null) {
            // Does nothing before the first addTraps.
            pendingTraps.remove(trapId);
        }
    }

    private String errorJson(int code) {
        return buildJson("code", code);
    }

    /**
     * null stays null, and an empty string becomes the two-character JSON literal "" so the
     * payload reaches the page as an empty JSON string; any other value passes through unchanged.
     */
    private String nullToEmpty(String str) {
        if (str == null) return null;
        if (TextUtils.equals("", str)) {
            return "\"\"";
        }
        return str;
    }

    @Deprecated
    private void sendMessage(long seq, String errorJsonString, String dataJsonString, boolean keepAlive, String eventTarget) {
        // Legacy messages are built with RpcResult.createEvent but go out on channel 1, the same
        // channel as sendResponse, not the channel 2 that sendEvent uses.
        webContainer.dispatch(1, RpcResult.createEvent(
                seq,
                nullToEmpty(errorJsonString),
                nullToEmpty(dataJsonString),
                keepAlive,
                nullToEmpty(eventTarget)));
    }

    public void sendResponse(RpcResult result) {
        webContainer.dispatch(1, result);
    }

    @Deprecated
    public void sendCallback(String dataJsonString, long seq, String eventTarget) {
        sendMessage(seq, null, dataJsonString, true, eventTarget);
    }

    public void sendEvent(RpcResult result) {
        webContainer.dispatch(2, result);
    }

    @Deprecated
    public void evaluateScript(String js) {
        // Needs a WebView, so it cannot be used with the CommandDispatcher constructor.
        webView.loadUrl("javascript:" + js);
    }

    public Activity getActivity() {
        return activity;
    }

    public TrapGroup getTrap(String id) {
        if (pendingTraps != null) {
            return pendingTraps.get(id);
        }
        return null;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityAttached(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(NativeRpcMessage message) {
        // Routes the message like dispatch, by its own module name; the message must be non-null
        // because getModule is called first.
        dispatchTo(message, message.getModule());
    }

    @Override
    protected JSBridgeDispatcher getContext() {
        // Every handler constructor receives this dispatcher as its context.
        return this;
    }

    @Override
    protected void handleUnknown(NativeRpcMessage message) {
        // Reached for an unknown module, a handler that failed to build, or a handler whose offer
        // rejected the current queue.
        sendResponse(RpcResult.createCode(message, 404));
    }

    @Deprecated
    public void sendError(int errorCode, long seq, String eventTarget) {
        // The error goes in the error slot with keepAlive true; for example, sendError(400, 0,
        // null) from parseRequest sends {"code":400}.
        sendMessage(seq, errorJson(errorCode), null, true, eventTarget);
    }

    @Deprecated
    public void sendErrorCallback(int errorCode, long seq, String eventTarget) {
        // Unlike sendError, this puts {"code":errorCode} in the data slot of a callback.
        sendCallback(errorJson(errorCode), seq, eventTarget);
    }

    @Deprecated
    public void sendCallbackWithArgs(long seq, String eventTarget, Object... dataJson) {
        // The values alternate as key, value, key, value and follow buildJson's rules: String keys
        // and an even count.
        sendCallback(buildJson(dataJson), seq, eventTarget);
    }
}
