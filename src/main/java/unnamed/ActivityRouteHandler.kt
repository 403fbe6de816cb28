package unnamed

import androidx.fragment.app.FragmentActivity
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * Presents the reward ad on the activity that opened the route.
 */
class ActivityRouteHandler : UriHandler() {
    override fun shouldHandle(request: UriRequest): Boolean {
        return request.context is FragmentActivity
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        AdsInitializer.init(request.context as FragmentActivity)
        callback.onProgress(200)
    }
}
