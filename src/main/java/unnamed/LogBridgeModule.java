/*
 * Registers one handler, which links the "log" name to JsTrackingHandler, and no event types. It
 * accepts only H5, RN and FLUTTER bundle types.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

public class LogBridgeModule extends BaseJsBridgeHandler2 {
    public LogBridgeModule(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    public boolean offer(BundleType bundleType) {
        // Any other bundle type makes this module decline the bundle.
        return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
    }

    @Override
    protected void registerHandlers() {
        // The name "log" is the key under which JsTrackingHandler is looked up.
        handlerClasses.put("log", JsTrackingHandler.class);
    }

    @Override
    protected void registerEventTypes() {

    }
}
