/*
 * Bridge handler that accepts only FLUTTER bundles and writes the trace param of each message to
 * the error log under the HeatupFlutter tag.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler

class FlutterErrorHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    companion object {
        private const val TAG = "HeatupFlutter"
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val params = rpcMessage.params
        // An empty or absent trace becomes null, so nothing is logged for it.
        val trace = params.optString("trace").ifEmpty { null }
        trace?.let {
            Logger3.error(TAG, "Flutter异常: $it")
        }
    }

    override fun offer(webType: BundleType?): Boolean = webType == BundleType.FLUTTER

}
