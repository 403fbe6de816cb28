package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

/**
 * Answers "isLimitedVersion" for the pages of every type that LimitedVersionJsHandler serves.
 * The app has no limited version of itself, so the answer is always false.
 */
public class JsRequestHandler extends BaseHandler {

    public JsRequestHandler(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
        bridge.sendResponse(RpcResult.factory.createField(message, "isLimitedVersion", false));
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 ||
                bundleType == BundleType.RN ||
                bundleType == BundleType.FLUTTER;
    }
}
