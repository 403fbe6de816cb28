package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

/**
 * The "moyi" module. No method of it is named anywhere in the app, so it registers none and every
 * call is answered 404, as an unknown method of a registry is.
 */
public class MoyiHandler extends BaseJsBridgeHandler2 {

    public MoyiHandler(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    protected void registerHandlers() {

    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 ||
                bundleType == BundleType.RN ||
                bundleType == BundleType.FLUTTER;
    }
}
