/*
 * Registers a JS bridge handler under the name info that answers page queries. When the current
 * activity is a PageContainer, the handler replies with a single-quoted, JSON-like string holding
 * code 200, the page's app id, its URL as pageName and a fixed SDK version. For any other
 * activity, or none, it sends error 400 instead.
 */
package unnamed;

import android.app.Activity;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

import org.json.JSONObject;

public class PageInfoModule extends HandlerRegistry2 {

    public PageInfoModule(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("info", PageInfoJsHandler.class);
    }

    public static class PageInfoJsHandler extends BaseHandler {

        public PageInfoJsHandler(JSBridgeDispatcher jsBridgeDispatcher) {
            super(jsBridgeDispatcher);
        }

        @Override
        public void invokeLegacy(JSONObject jsonData, long id, String callback) {
            Activity activity = bridge.getActivity();
            if (activity instanceof PageContainer){
                PageContainer page = (PageContainer) activity;
                String appId = page.getAppId();
                String path = page.getUrl();
                // Values are escaped first so a quote or backslash in the id or URL cannot end its
                // single-quoted field early; a null value is printed by String.format as the text
                // null.
                String content = String.format("{'code':%d, 'appId':'%s','pageName':'%s','sdkVersion':'%s'}",
                        200, quoteValue(appId), quoteValue(path), "0.1.1");
                bridge.sendCallback(content, id, callback);
            } else {
                bridge.sendError(400, id, callback);
            }
        }

        private static String quoteValue(String value) {
            if (value == null) {
                return null;
            }
            return value.replace("\\", "\\\\").replace("'", "\\'");
        }
    }
}
