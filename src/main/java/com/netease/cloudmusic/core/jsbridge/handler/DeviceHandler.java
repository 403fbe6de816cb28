/*
 * Serves device queries to H5 and RN pages. 'info' returns build, screen and id fields, plus an
 * OAID when one arrives in time. 'vibrate' gives a short buzz and 'headset' reports the wired
 * headset state. The info handler races the OAID lookup against a one-second main-thread timeout,
 * and an AtomicBoolean lets only one side respond. When the OAID side wins, it also clears the
 * pending timeout. vibrate and headset use the legacy invokeLegacy signature and need
 * bridge.getActivity() to reach system services.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.DeviceInfoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.ScreenUtils;
import com.netease.cloudmusic.utils.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;
import kotlin.Unit;

public class DeviceHandler extends BaseJsBridgeHandler2 {

    @Override
    protected void registerHandlers() {
        handlerClasses.put("info", DeviceInfoHandler.class);
        handlerClasses.put("vibrate", VibrateHandler.class);
        handlerClasses.put("headset", HeadsetHandler.class);
    }

    public DeviceHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }

    private static class DeviceInfoHandler extends BaseJsBridgeHandler {

        /**
         * Main-looper handler used for both the timeout and the OAID reply, so either response is
         * sent on the main thread. Each DeviceInfoHandler instance has its own handler, so
         * clearing its queue affects only this handler's posts.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public DeviceInfoHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(@NonNull NativeRpcMessage message) {
            String deviceDisplayName = NeteaseMusicUtils.getMobileName();
            // The API level as text, e.g. "33", rather than the release name.
            String systemVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
            String brand = android.os.Build.BRAND;
            String resolution = ScreenUtils.getScreenResolution();
            String deviceId = DeviceInfoUtils.getDeviceID();
            String manufacturer = android.os.Build.MANUFACTURER;
            String device = android.os.Build.DEVICE;
            String product = android.os.Build.PRODUCT;

            // Built once and shared by the timeout path and the OAID path; the OAID path adds its
            // field to this same object before responding.
            JSONObject data = new JSONObject();
            try {
                data.put("deviceDisplayName", deviceDisplayName);
                data.put("systemVersion", systemVersion);
                data.put("brand", brand);
                data.put("resolution", resolution);
                data.put("deviceId", deviceId);
                data.put("os", "android");
                data.put("manufacturer", manufacturer);
                data.put("device", device);
                data.put("product", product);

                // Flipped by whichever path responds first. The timeout lambda and the OAID
                // callback both use compareAndSet(false, true), so only one of them proceeds. The
                // OAID callback passed to getOaid below calls scheduleOaid only when it wins.
                AtomicBoolean responded = new AtomicBoolean(false);
                // If no OAID has arrived after 1000 ms, the data is sent without an oaid field,
                // and an OAID delivered later is ignored.
                mainHandler.postDelayed(() -> {
                    if (responded.compareAndSet(false, true)) {
                        respondOk(message, data);
                    }
                }, 1000);
                // 取到 oaid 后取消超时回调，带上 oaid 返回
                OaidManager.getInstance().getOaid(ApplicationWrapper.getInstance(), (oaid) ->
                        responded.compareAndSet(false, true) ? scheduleOaid(data, message, oaid) : Unit.INSTANCE);
            } catch (JSONException e) {
                // Any JSONException from building the object is answered with 500 and no timeout
                // is scheduled.
                e.printStackTrace();
                respond(false, message, data);
            }
        }

        private void respondOk(NativeRpcMessage message, JSONObject data) {
            respond(true, message, data);
        }

        /**
         * Runs inside the OAID callback after it has won the race. It drops the pending timeout,
         * then posts the final put-and-respond to the main thread whatever thread the callback
         * used.
         */
        private Unit scheduleOaid(JSONObject data, NativeRpcMessage message, String oaid) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.post(() -> applyOaid(data, oaid, message));
            return null;
        }

        /**
         * Responds OK even when the put fails, so a JSON error only loses the oaid field.
         */
        private void applyOaid(JSONObject data, String oaid, NativeRpcMessage message) {
            try {
                data.put("oaid", oaid);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            respond(true, message, data);
        }

        private void respond(boolean success, NativeRpcMessage message, JSONObject data) {
            if (success) {
                bridge.sendResponse(RpcResult.createData(message, data));
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 500));
            }

        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class VibrateHandler extends BaseJsBridgeHandler {
        public VibrateHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject params, long seq, String objectId) {
            // Needs a live activity from the bridge. Vibrates for 100 ms and reports code 200
            // through sendErrorCallback, or sends 500 when the vibrator service is null.
            Vibrator vibrator = (Vibrator) bridge.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100L);
                bridge.sendErrorCallback(200, seq, objectId);
            } else {
                bridge.sendError(500, seq, objectId);
            }
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class HeadsetHandler extends BaseJsBridgeHandler {
        public HeadsetHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(@Nullable JSONObject params, long seq, @Nullable String objectId) {
            AudioManager audioManager = (AudioManager) bridge.getActivity().getSystemService(Context.AUDIO_SERVICE);
            // A missing AudioManager is reported as not connected rather than as an error.
            boolean connected = audioManager != null && audioManager.isWiredHeadsetOn();
            bridge.sendCallbackWithArgs(seq, objectId, "connected", connected);
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }
}
