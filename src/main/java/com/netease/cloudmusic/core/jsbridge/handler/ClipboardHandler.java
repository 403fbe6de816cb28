/*
 * Lets H5 and RN pages write text to the system clipboard ('setContent') and read it back
 * ('content'). Both calls use the application context rather than the hosting activity.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;

public class ClipboardHandler extends BaseJsBridgeHandler2 {

    @Override
    protected void registerHandlers() {
        // Method names map to nested handler classes; 'content' is the read and 'setContent' the
        // write.
        handlerClasses.put("setContent", SetClipboardHandler.class);
        handlerClasses.put("content", GetClipboardHandler.class);
    }

    public ClipboardHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }


    private static class SetClipboardHandler extends BaseJsBridgeHandler {
        public SetClipboardHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // optString returns an empty string for a missing key, so a call without content still
            // copies "" and answers OK.
            String content = message.getParams().optString("content");
            NeteaseMusicUtils.copyToClipboard(ApplicationWrapper.getInstance(), content, true);
            bridge.sendResponse(RpcResult.createOk(message));
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }

    private static class GetClipboardHandler extends BaseJsBridgeHandler {
        public GetClipboardHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            String content = NeteaseMusicUtils.readClipboardText(ApplicationWrapper.getInstance());
            // Null clipboard text is reported as an empty string, so the page always receives a
            // string value.
            if (content == null) {
                content = "";
            }
            // Answers as a single argument named content, e.g. {content: ""} when the clipboard is
            // empty.
            bridge.sendResponse(RpcResult.createArgs(message, "content", content));
        }

        @Override
        public boolean offer(BundleType bundleType) {
            return bundleType == BundleType.H5 || bundleType == BundleType.RN;
        }
    }
}
