/*
 * Marks the routed request with CLEAR_TOP and NEW_TASK flags, then completes at once so routing
 * goes on.
 */
package unnamed

import android.content.Intent

import com.sankuai.waimai.router.core.UriRequest

class FlagIntentInterceptor : UriRouteHandler {
    override fun handle(intent: UriRequest, callback: ProgressCallback) {
        intent.setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        callback.onComplete()
    }
}
