/*
 * Handles a script bridge call that reports a tracking event. It reads the message params, passes
 * the common, facebook, appsflyer and firebase sub-objects to an EventReporter2, and replies on
 * the same bridge with an OK result or code 400. It accepts only H5, RN and Flutter bundles.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import org.json.JSONObject;

public class JsTrackingHandler extends BaseJsBridgeHandler {

    private EventReporter2 checker = new EventReporter2();

    public JsTrackingHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
        try {
            JSONObject extras = message.getParams();

            message.getSeq();
            message.getObjectId();

            // optJSONObject returns null for an absent key, so a missing section reaches the
            // reporter as null.
            boolean suc = checker.reportEvent(extras.optJSONObject("common"), extras.optJSONObject("facebook"), extras.optJSONObject("appsflyer"), extras.optJSONObject("firebase"));

            if (suc) {
                bridge.sendResponse(RpcResult.Companion.createOk(message));
            } else {
                bridge.sendResponse(RpcResult.Companion.createWithCode(message, 400));
            }
        } catch( Throwable t) {
            t.printStackTrace();
            bridge.sendResponse(RpcResult.Companion.createWithCode(message, 400));
        }

    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER;
    }
}
