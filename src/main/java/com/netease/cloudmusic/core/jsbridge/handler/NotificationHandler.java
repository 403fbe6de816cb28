/*
 * Serves notification calls to H5 and RN pages through the legacy invokeLegacy callbacks: opening
 * system settings, reporting whether notifications are enabled for the app, and requesting push
 * permission. The enabled state comes from NotificationManagerCompat on the application context.
 * The request call answers granted only when notifications are already enabled. Otherwise it shows
 * a dialog through the service registered under the name "playlive".
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.service.IPlayliveService;

import org.json.JSONObject;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.DialogClickListener;
import unnamed.ResourceKeys;
import unnamed.ServiceFacade;

public class NotificationHandler extends BaseJsBridgeHandler2 {

    @Override
    protected void registerHandlers() {
        handlerClasses.put("openSystemSetting", OpenSettingsHandler.class);
        handlerClasses.put("status", PushStatusHandler.class);
        handlerClasses.put("request", RequestPermissionHandler.class);
    }

    public NotificationHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }

    private static class OpenSettingsHandler extends BaseJsBridgeHandler {
        public OpenSettingsHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject params, long seq, String objectId) {
            // Opens the general system settings screen. FLAG_ACTIVITY_NEW_TASK is required because
            // the activity is started from the application context rather than from an activity.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ApplicationWrapper.getInstance().startActivity(intent);
                // A successful start answers with success set to false; only
                // ActivityNotFoundException turns into 500.
                bridge.sendCallbackWithArgs(seq, objectId, "success", false);
            } catch (ActivityNotFoundException e) {
                bridge.sendError(500, seq, objectId);
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class PushStatusHandler extends BaseJsBridgeHandler {
        public PushStatusHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject params, long seq, String objectId) {
            // Reported as the boolean argument pushNotification, e.g. {pushNotification: true}.
            boolean accepted = NotificationManagerCompat.from(ApplicationWrapper.getInstance()).areNotificationsEnabled();
            bridge.sendCallbackWithArgs(seq, objectId, "pushNotification", accepted);
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }


    private static class RequestPermissionHandler extends BaseJsBridgeHandler {

        public RequestPermissionHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject params, long seq, String objectId) {
            // Only scope "pushNotification" is handled; any other scope sends no response.
            String scope = params.optString("scope");
            String title = params.optString("title");
            String content = params.optString("message");
            if (scope.equals("pushNotification")) {
                boolean accepted = NotificationManagerCompat.from(ApplicationWrapper.getInstance()).areNotificationsEnabled();
                if (accepted) {
                    bridge.sendCallbackWithArgs(seq, objectId, "granted", true);
                } else {
                    // An empty message falls back to the common_notification_request string, read
                    // from the hosting activity's resources.
                    if (TextUtils.isEmpty(content)) {
                        content = bridge.getActivity().getResources().getString(ResourceKeys.common_notification_request);
                    }
                    // Shows the dialog with ok and cancel labels and a listener that overrides
                    // nothing; this branch sends no response to the page.
                    ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class).showDialog(bridge.getActivity(),
                            title,
                            content,
                            ResourceKeys.common_ok,
                            ResourceKeys.common_cancel,
                            new DialogClickListener() {
                            });
                }
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }
}
