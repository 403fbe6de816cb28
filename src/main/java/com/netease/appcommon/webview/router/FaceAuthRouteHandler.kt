/*
 * Routes a face-authentication request by observing the ident result of the activity-scoped
 * RealmanViewModel, mapping the returned type string to a page URL through WebUrlResolver and
 * forwarding that URL to KRouter. The caller's ProgressCallback gets 200 for a routed URL, 404 for
 * an unrecognised type, and 500 when the request context is not a FragmentActivity.
 */
package com.netease.appcommon.webview.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.framework.observeDefault
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ProgressCallback

class FaceAuthRouteHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        val activity = context as? FragmentActivity
        if (activity == null) {
            callback.onProgress(500)
            return
        }
        activity?.let {
            ViewModelProvider(it).get(RealmanViewModel::class.java)
                .identResult.observeDefault(activity, true, true) { _, result ->
                    val url = when(result.ydIndentType) {
                        IdentType.Default -> WebUrlResolver.instance.resolveMappedUrl("rn_faceAuthBiopsy")
                        IdentType.YDLive -> WebUrlResolver.instance.resolveMappedUrl("rn_faceAuthBiopsy")
                        else -> ""
                    }
                    if (url.isNotEmpty()) {
                        KRouter.route(UriRequest(activity, url))
                        callback.onProgress(200)
                    } else {
                        callback.onProgress(404)
                    }
                }
        }

    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
