/*
 * Lets bridge callers post in-app broadcasts and listen for them. The "post" handler sends an
 * Intent whose action is the given name, carrying the params string as the "params" extra and
 * limited to this app's package. The "on" handler registers a receiver on the activity for that
 * action. It answers the registering message with the "params" extra each time a matching
 * broadcast arrives. Receivers collect in a list and are unregistered in release, so a listener
 * keeps replying until then.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;

public class BroadcastHandler extends BaseJsBridgeHandler2 {

    public BroadcastHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    public static class ReceiverRegisterHandler extends BaseJsBridgeHandler {

        public ReceiverRegisterHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        /**
         * Every "on" call appends one receiver, so the same name registered twice yields two
         * replies per broadcast.
         */
        private List<BroadcastReceiver> receivers = new ArrayList<>();

        private void registerReceiver(String action, final NativeRpcMessage message) {
            IntentFilter filter = new IntentFilter(action);
            final BroadcastReceiver broadcastReceiver = createReceiver(message);
            receivers.add(broadcastReceiver);
            Activity activity = bridge.getActivity();
            if (activity!= null) {
                // From API 33 a runtime receiver must state whether it is exported;
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(broadcastReceiver, filter);
                }
            }
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            String name = message.getParams().optString("name");
            // No immediate reply is sent here; the message is answered later, once per received
            // broadcast.
            registerReceiver(name, message);
        }

        @Override
        public void release() {
            // Unregisters every collected receiver on the current activity; if the activity is
            // gone, none are unregistered.
            super.release();
            Activity activity = bridge.getActivity();
            for (BroadcastReceiver receiver : receivers) {
                if (activity!= null) {
                    activity.unregisterReceiver(receiver);
                }
            }
        }

        // Forwards the "params" extra of each received broadcast back to the caller
        private BroadcastReceiver createReceiver(final NativeRpcMessage message) {
            return new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String params = intent.getStringExtra("params");
                    bridge.sendResponse(RpcResult.createText(message, params));
                }
            };
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER|| type== BundleType.COCOS;
        }
    }

    public static class BroadcastPostHandler extends BaseJsBridgeHandler {
        @Override
        public void invoke2(NativeRpcMessage message) {
            String name = message.getParams().optString("name");
            String params = message.getParams().optString("params");
            Intent intent = new Intent(name);
            intent.putExtra("params", params);
            Activity activity = bridge.getActivity();
            if (activity!= null) {
                // setPackage keeps the broadcast inside this app, which matches the non-exported
                // receivers registered by the "on" handler.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
            }
            // The OK reply is sent even when there is no activity and nothing was broadcast.
            bridge.sendResponse(RpcResult.createOk(message));
        }

        public BroadcastPostHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER|| type== BundleType.COCOS;
        }
    }

    @Override
    protected void registerHandlers() {
        // Maps "on" to listening and "post" to sending; a post with name X reaches receivers
        // registered for X.
        handlerClasses.put("on", ReceiverRegisterHandler.class);
        handlerClasses.put("post", BroadcastPostHandler.class);
    }

    @Override
    public boolean offer(unnamed.BundleType type) {
        return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER|| type== BundleType.COCOS;
    }
}
