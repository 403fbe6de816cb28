/*
 * Registers three JS bridge methods and two page events. setWindow parses a page from the call's
 * JSON and attaches it to the current activity when that activity is a PageContainer, reporting
 * status 200, 400 or 500 through the bridge. show and hide each store their callback id, and a
 * later onResume or onPause event answers that id with 200.
 */
package unnamed;

import android.app.Activity;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;
import com.netease.cloudmusic.core.mp.Page;
import com.netease.cloudmusic.utils.JSONUtils;

import org.json.JSONObject;

public class WindowBridgeModule extends HandlerRegistry2 {

    @Override
    protected void registerHandlers() {
        handlerClasses.put("setWindow", SetWindowHandler.class);
        // show and hide are served by the same handler classes that are bound to the onResume and
        // onPause events below.
        handlerClasses.put("show", OnResumeHandler.class);
        handlerClasses.put("hide", OnPauseHandler.class);
    }

    @Override
    protected void registerEventTypes() {
        eventHandlerTypes.put("onResume", new Class[]{OnResumeHandler.class});
        eventHandlerTypes.put("onPause", new Class[]{OnPauseHandler.class});
    }

    public WindowBridgeModule(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    public static class SetWindowHandler extends BaseHandler {
        public SetWindowHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject arguments, long callback, String failCallback) {
            // A null parse result ends the call with 400 before the activity is checked.
            if(!parsePage(arguments)) {
                bridge.sendError(400, callback, failCallback);
                return;
            }
            Activity activity = bridge.getActivity();
            if(activity instanceof PageContainer) {
                PageContainer container = (PageContainer)activity;
                container.attachPage(page);
                bridge.sendErrorCallback(200, callback, failCallback);
            } else {
                bridge.sendErrorCallback(500, callback, failCallback);
            }
        }

        /**
         * Each parsePage call sets this field and it is kept between calls; it is only valid right
         * after a successful parse.
         */
        Page page;

        private boolean parsePage(JSONObject arguments) {
            page = JSONUtils.getObjectByJsonStr(Page.class, arguments.toString());
            return page != null;
        }
    }

    public static class OnResumeHandler extends BaseHandler implements StringPairCallback {
        private long callbackId;
        private boolean resumed;

        public OnResumeHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject arguments, long callback, String failCallback) {
            this.callbackId = callback;
            this.resumed = true;
        }

        @Override
        public void accept(String eventType, String eventData) {
            // Nothing is sent until invokeLegacy has run once, since resumed starts false; after
            // that, each onResume event reports 200 to the stored id again.
            if(eventType != null && eventType.equals("onResume") && resumed) {
                bridge.sendErrorCallback(200, callbackId, null);
            }
        }
    }

    public static class OnPauseHandler extends BaseHandler implements StringPairCallback {
        private long callbackId;
        private boolean resumed;

        public OnPauseHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject arguments, long callback, String failCallback) {
            this.callbackId = callback;
            this.resumed = true;
        }

        @Override
        public void accept(String eventType, String eventData) {
            // Same pattern as OnResumeHandler, but matching onPause instead.
            if(eventType != null && eventType.equals("onPause") && resumed) {
                bridge.sendErrorCallback(200, callbackId, null);
            }
        }
    }
}
