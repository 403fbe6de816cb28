/*
 * JS bridge module that accepts RN bundles as well as whatever its base accepts, and registers one
 * handler, info. That handler replies with a string holding code 200, the activity's status bar
 * height and the static navBarHeight.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;
import com.netease.cloudmusic.utils.CompatibleUtils;

import org.json.JSONObject;

public class StatusBarInfoHandler extends HandlerRegistry2 {

    /**
     * Shared static value read on every info call. It stays 0 until something assigns it.
     */
    public static int navBarHeight;

    @Override
    public boolean offer(BundleType type) {
        return super.offer(type) || type == BundleType.RN;
    }


    public StatusBarInfoHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }


    @Override
    protected void registerHandlers() {
        this.handlerClasses.put("info", InfoHandler.class);
    }


    public static class InfoHandler extends BaseHandler {

        @Override
        public boolean offer(BundleType type) {
            // Like the module, the handler accepts RN bundles in addition to what BaseHandler
            // accepts.
            return super.offer(type) || type == BundleType.RN;
        }


        public InfoHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }


        @Override
        public void invokeLegacy(JSONObject json, long jsonCallbackId, String jsonCallback) {
            int statusBarHeight = CompatibleUtils.getStatusBarHeight(bridge.getActivity());
            // The reply uses single quotes, e.g. {'code':200, 'statusBarHeight':72,
            // 'navBarHeight':0}, and jsonCallbackId with jsonCallback route it back to the caller.
            bridge.sendCallback(String.format("{'code':%d, 'statusBarHeight':%d, 'navBarHeight':%d}", 200, statusBarHeight, navBarHeight), jsonCallbackId, jsonCallback);
        }

    }
}
