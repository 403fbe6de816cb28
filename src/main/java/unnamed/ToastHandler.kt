/*
 * Router handler that accepts every URI and shows its text query parameter as a toast. Missing or
 * empty text is skipped, and the callback is not invoked.
 */
package unnamed

import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class ToastHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val text = request.uri.getQueryParameter("text")
        if (!text.isNullOrEmpty()) {
            ToastHelper.showToast(text)
        }
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
