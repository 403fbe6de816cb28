/*
 * Each handler reads the call's params, acts, and answers with one response on the dispatcher.
 * That response is 400 when show gets no text, and 500 when the loading service returns false.
 * Otherwise it is ok. The loading calls look up IJSBridgeService through ServiceFacade and pass it
 * the bridge's fragment and activity, so the service decides where the loading toast appears.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import com.netease.cloudmusic.core.jsbridge.IJSBridgeService;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.ToastHelper;

import unnamed.HandlerRegistry2;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;
import unnamed.ServiceFacade;

/**
 * The bridge's "toast" module: show puts up the text of param "text"; showLoading and hideLoading
 * run the app's loading toast on the page's host through IJSBridgeService.
 */
public class ToastHandler extends HandlerRegistry2 {

    public ToastHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void registerHandlers() {
        // The map holds handler classes rather than instances, keyed by the method name the page
        // calls.
        handlerClasses.put("show", ShowHandler.class);
        handlerClasses.put("showLoading", ShowLoadingHandler.class);
        handlerClasses.put("hideLoading", HideLoadingHandler.class);
    }

    public static class ShowHandler extends BaseHandler {
        public ShowHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // optString gives "" for a missing key, so missing params, a missing "text" and an
            // empty "text" all end in the 400 below.
            String text = message.getParams() != null ? message.getParams().optString("text") : "";
            if (text.isEmpty()) {
                // Returning here means no toast is shown and no second, ok response follows.
                bridge.sendResponse(RpcResult.createCode(message, 400));
                return;
            }
            ToastHelper.showToast(text);
            bridge.sendResponse(RpcResult.createOk(message));
        }
    }

    public static class ShowLoadingHandler extends BaseHandler {
        public ShowLoadingHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // Unlike show, an empty text is not rejected here; "" is handed on to the service as
            // it is.
            String text = message.getParams() != null ? message.getParams().optString("text") : "";
            boolean shown = ServiceFacade.getService(IJSBridgeService.class)
                    .toastShowLoading(bridge.getFragment(), bridge.getActivity(), text);
            // The service's boolean picks the answer: true sends ok, false sends code 500.
            bridge.sendResponse(shown ? RpcResult.createOk(message) : RpcResult.createCode(message, 500));
        }
    }

    public static class HideLoadingHandler extends BaseHandler {
        public HideLoadingHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // No params are read, so hideLoading ignores anything the page sends with it.
            boolean hidden = ServiceFacade.getService(IJSBridgeService.class)
                    .toastHideLoading(bridge.getFragment(), bridge.getActivity());
            bridge.sendResponse(hidden ? RpcResult.createOk(message) : RpcResult.createCode(message, 500));
        }
    }
}
