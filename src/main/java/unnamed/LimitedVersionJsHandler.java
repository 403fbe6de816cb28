/*
 * A bridge handler that registers no event types and maps the single request name isLimitedVersion
 * to JsRequestHandler; offer accepts H5, RN and FLUTTER bundles and rejects every other bundle
 * type.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

public class LimitedVersionJsHandler extends BaseJsBridgeHandler2 {

    public LimitedVersionJsHandler(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }


    @Override
    protected void registerEventTypes() {

    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("isLimitedVersion", JsRequestHandler.class);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 ||
                bundleType == BundleType.RN ||
                bundleType == BundleType.FLUTTER;
    }
}
