/*
 * Routes every request it receives: if IFlutterService reports canOpenFlutter, to the
 * f/addSpecialroom path with all query parameters copied; otherwise to the web URL mapped for
 * h5_exclusiveRoom.
 */
package unnamed

import biz.flutter.IFlutterService
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class ExclusiveRoomHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        // Accepts all requests; handleInternal picks the destination.
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        if (ServiceLocator.getService(IFlutterService::class.java).canOpenFlutter()) {
            val targetRequest: RouteRequest = RouteRequest(
                request.context, RouteParamUtils.buildPathUri(listOf("f/addSpecialroom"))
            )
            // Copied by name; a key repeated in the URI carries only its first value.
            request.uri.queryParameterNames.forEach {
                targetRequest.putExtra(
                    it,
                    request.uri.getQueryParameter(it)
                )
            }
            KRouter.route(targetRequest)
        } else {
            // This fallback passes no query parameters from the request.
            KRouter.routeInternal(
                request.context,
                WebUrlResolver.instance.resolveMappedUrl("h5_exclusiveRoom")
            )
        }
    }
}
