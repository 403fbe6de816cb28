/*
 * Serves app-level RPC calls to H5 and RN pages. These cover app identity and state, installing an
 * APK from a file path, and checking whether a package is installed. The constructor attaches a
 * lifecycle observer to the bridge's fragment, or to its activity when that activity is a
 * LifecycleOwner. Page pause and resume are then dispatched through the bridge as background and
 * foreground events. release() looks up the owner again and detaches the observer from it. Each
 * nested handler reads its params from the NativeRpcMessage and answers through
 * bridge.sendResponse, with 400 for a missing argument and 500 for a failed install.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.cloudmusic.appground.IAppGroundManager;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.jsbridge.BaseJSBridge;
import com.netease.cloudmusic.core.jsbridge.IJSBridgeService;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.ApkUtils;
import com.netease.cloudmusic.utils.VersionUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppLifecycleEvents;
import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;
import unnamed.ServerConfig;
import unnamed.ServiceFacade;

/**
 * 应用信息 rpc
 */

public class AppHandler extends BaseJsBridgeHandler2 {

    /**
     * Kept so release() can remove the same observer instance that the constructor added; the
     * observer holds the bridge only weakly.
     */
    private ActivityLifecycleObserver lifecycleObserver;

    public AppHandler(JSBridgeDispatcher bridge) {
        super(bridge);
        setupLifecycle();
    }

    /**
     * Runs from the constructor, so the observer binds to whatever owner the bridge exposes at
     * that moment; if there is neither a fragment nor a LifecycleOwner activity then, no lifecycle
     * events are ever dispatched for this handler.
     */
    private void setupLifecycle() {
        lifecycleObserver = new ActivityLifecycleObserver(bridge);
        LifecycleOwner owner = lifecycleObserver.getOwner();
        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }

    }

    @Override
    protected void registerHandlers() {
        // Maps each RPC method name under this module to the nested class that serves it.
        handlerClasses.put("info", AppInfoHandler.class);
        handlerClasses.put("installApk", InstallApkHandler.class);
        handlerClasses.put("isInstalled", InstalledCheckHandler.class);
    }

    @Override
    public void release() {
        super.release();
        // The owner is resolved again instead of being cached; if the bridge has been collected or
        // has no owner now, removal is skipped.
        if (lifecycleObserver == null) return;
        LifecycleOwner owner = lifecycleObserver.getOwner();
        if (owner == null) return;
        owner.getLifecycle().removeObserver(lifecycleObserver);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        // Accepts only H5 and RN bundle types; the nested handlers repeat the same rule.
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }

    private static class AppInfoHandler extends BaseJsBridgeHandler {
        public AppInfoHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // The app name comes from the IJSBridgeService registered with ServiceFacade, while
            // the version and package name come from the application context.
            String appName = ServiceFacade.getService(IJSBridgeService.class).getAppName();
            String version = VersionUtils.getAppVersionName(ApplicationWrapper.getInstance());
            // buildVersion carries ServerConfig.apiPrefix as read at call time.
            String buildVersion = ServerConfig.apiPrefix;
            String bundleId = ApplicationWrapper.getInstance().getPackageName();

            // 'active' when IAppGroundManager reports the app in the foreground, otherwise
            // 'background'.
            String state = ServiceFacade.getService(IAppGroundManager.class).isForeground() ? "active" : "background";
            bridge.sendResponse(RpcResult.createArgs(message,
                    "name", appName,
                    "platform", "android",
                    "version", version,
                    "buildVersion", buildVersion,
                    "bundleId", bundleId,
                    "state", state));
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class InstallApkHandler extends BaseJsBridgeHandler {
        public InstallApkHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            JSONObject params = message.getParams();
            // isNull is checked first because optString turns a JSON null into the text "null"; a
            // missing, null or empty filePath all end in a 400 response before any install
            // attempt.
            String path = params.isNull("filePath") ? null : params.optString("filePath");
            if (TextUtils.isEmpty(path)) {
                bridge.sendResponse(RpcResult.createCode(message, 400));
                return;
            }

            // The response depends only on the boolean from ApkUtils: true gives an OK result,
            // false gives 500.
            boolean success = ApkUtils.installAppByPath(path);
            if (success) {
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

    private static class InstalledCheckHandler extends BaseJsBridgeHandler {
        public InstalledCheckHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            JSONObject params = message.getParams();
            // Same null handling as installApk: a JSON null or an empty packageName is rejected
            // with 400 before the lookup.
            String packageName = params.isNull("packageName") ? null : params.optString("packageName");
            if (TextUtils.isEmpty(packageName)) {
                bridge.sendResponse(RpcResult.createCode(message, 400));
                return;
            }

            boolean installed = ApkUtils.packageInstalled(packageName);

            // Answers with a single boolean argument, e.g. {installed: false} when ApkUtils does
            // not report the package.
            bridge.sendResponse(RpcResult.createArgs(message,
                    "installed", installed));
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    /**
     * Turns page pause and resume into bridge events. The bridge is held through a WeakReference
     * so the observer does not keep it alive, and each callback does nothing once the bridge is
     * gone.
     */
    private static class ActivityLifecycleObserver implements LifecycleObserver {

        WeakReference<JSBridgeDispatcher> bridgeRef;

        ActivityLifecycleObserver(JSBridgeDispatcher bridge) {
            this.bridgeRef = new WeakReference<>(bridge);
        }

        /**
         * The fragment takes priority over the activity, so a bridge hosted in a fragment follows
         * that fragment's lifecycle; an activity that is not a LifecycleOwner yields null.
         */
        private LifecycleOwner getOwner() {
            JSBridgeDispatcher bridge = bridgeRef.get();
            if (bridge == null) return null;
            if (bridge.getFragment() != null) return bridge.getFragment();
            if (bridge.getActivity() instanceof LifecycleOwner) return (LifecycleOwner) bridge.getActivity();
            return null;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // ON_PAUSE sends the enter-background event and ON_RESUME below sends the
            // enter-foreground event, so leaving a page and returning to it produces one event of
            // each.
            BaseJSBridge bridge = bridgeRef.get();
            if (bridge == null) return;
            bridge.dispatch(AppLifecycleEvents.enterBackgroundEvent());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            BaseJSBridge bridge = bridgeRef.get();
            if (bridge == null) return;
            bridge.dispatch(AppLifecycleEvents.enterForegroundEvent());
        }
    }
}
