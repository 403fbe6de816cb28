/*
 * A JS bridge handler for H5, RN and Flutter pages that registers an IM receive request and later
 * pushes received IM data back. invoke2 stores the incoming message and hands its callback, type
 * and flags to ImMessageHandler. accept then answers that stored message when an "onIMReceived"
 * value arrives. A failure in either step replies with code 400 for the message involved.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import org.json.JSONObject;

public class IMReceiveJsHandler extends BaseJsBridgeHandler implements StringPairCallback {
    /**
     * requestId and request are overwritten on every invoke2, so accept always answers the most
     * recent call.
     */
    private long requestId = 0L;
    private NativeRpcMessage request = null;
    private ImMessageHandler imHandler = new ImMessageHandler();

    public IMReceiveJsHandler(JSBridgeDispatcher jsBridgeDispatcher) {
        super(jsBridgeDispatcher);
        imHandler.dispatch = jsBridgeDispatcher;
    }

    @Override
    public boolean offer(BundleType bundleType) {
        if (bundleType == BundleType.H5 || bundleType == BundleType.RN || bundleType == BundleType.FLUTTER) {
            return true;
        }
        return false;
    }

    @Override
    public void invoke2(NativeRpcMessage nativeRpcMessage) {
        try {
            // Missing keys default to empty strings or false instead of throwing.
            JSONObject data = nativeRpcMessage.getParams();
            long callbackId = nativeRpcMessage.getSeq();
            nativeRpcMessage.getObjectId();
            requestId = callbackId;
            request = nativeRpcMessage;
            String callback = data.optString("callback", "");
            String type = data.optString("type", "");
            String stringType = data.optString("stringType", "");
            boolean compat = data.optBoolean("compat", false);
            imHandler.onImMessage(callbackId, callback, type, stringType, compat);
        } catch (Throwable e) {
            e.printStackTrace();
            // A parse or dispatch failure replies with a 400 result for this same message.
            bridge.sendResponse(RpcResult.factory.createWithCode(nativeRpcMessage, 400));
        }
    }

    @Override
    public void accept(String key, String value) {
        // Only the "onIMReceived" key is handled; any other key is ignored.
        if (!TextUtils.equals(key, "onIMReceived")) {
            return;
        }
        // A local copy is taken so that the success path and the error response both use the same
        // message.
        NativeRpcMessage message = request;
        try {
            message.getObjectId();
            // The value must be a JSON object string; malformed text is caught and answered with
            // 400.
            JSONObject jsonObject = new JSONObject(value);
            imHandler.onRpcIMReceived(message, jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
            bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        }
    }
}
