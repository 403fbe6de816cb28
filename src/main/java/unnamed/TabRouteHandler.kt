/*
 * Opens MainActivity with a tab index from the URI path, plus the tab and roomlistNo query values
 * as extras.
 */
package unnamed

import android.net.Uri
import com.netease.bae.MainActivity
import com.sankuai.waimai.router.core.UriRequest

class TabRouteHandler : ActivityHandler(MainActivity::class.java, null) {

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val uri: Uri = request.uri

        // A URI without a path returns before super.handleInternal runs.
        val path = uri.path ?: return
        val tabIndex = when (path) {
            "/party/home" -> 2
            "/message/list" -> 3
            "/home/profile" -> 4
            "/timeline/tab" -> 1
            else -> 0
        }
        // A missing or non-numeric tab gives 0; roomlistNo falls back to -1 the same way.
        val queryIndex = uri.getQueryParameter("tab")?.toIntOrNull() ?: 0
        request.putExtra("TAB_INDEX", tabIndex)
        request.putExtra("tab_index", queryIndex)
        request.putExtra("roomlistNo", uri.getQueryParameter("roomlistNo")?.toIntOrNull() ?: -1)


        super.handleInternal(request, callback)
    }
}
