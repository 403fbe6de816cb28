package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

/**
 * The "playlive" module: "immsg" asks for IM messages of the given types, and the "onIMReceived"
 * event answers that request through the same handler.
 */
public class IMMessageBridgeHandler extends BaseJsBridgeHandler2 {

    public IMMessageBridgeHandler(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("immsg", IMReceiveJsHandler.class);
    }

    @Override
    protected void registerEventTypes() {
        eventHandlerTypes.put("onIMReceived", new Class[]{IMReceiveJsHandler.class});
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
    }
}
