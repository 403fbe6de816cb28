/*
 * Route handler that first swaps a uri between the similar and gmoyi schemes when only the other
 * scheme is routable. Then, for requests from source 1, it checks that the main activity is
 * running before letting the route complete. If that activity is not running, or if the request's
 * activity is finishing and there is no main context, the request goes to the home page with the
 * original uri attached.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.router.RouterBootstrap
import com.netease.cloudmusic.common.ApplicationWrapper
import com.sankuai.waimai.router.core.UriRequest

class MainActivityRouteInterceptor : UriRouteHandler {
    /**
     * Looks for a task whose base activity has the main context's class name, or the fixed
     * MainActivity name when that context is null. Tasks without a base activity never match.
     */
    private fun isMainActivityRunning(mainActivity: Context?): Boolean {
        val mainActivityClassName: String = if (mainActivity != null) {
            mainActivity.javaClass.name
        } else {
            "com.netease.bae.MainActivity"
        }
        val activityManager = ApplicationWrapper.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in tasks) {
            if (task.baseActivity?.className.equals(mainActivityClassName)) {
                return true
            }
        }
        return false
    }

    override fun handle(request: UriRequest, callback: ProgressCallback) {
        // Read before the scheme rewrite, and the enqueue below reads it again from the request.
        val from: Int = RouteFromHelper.getFrom(request)

        if (HeatUpVariant.variant == RoomType.VEST) {
            if (!RouterBootstrap.canHandle(request.uri.toString()) && request.uri.scheme == "similar") {
                val newUri: Uri =
                    request.uri.buildUpon().scheme("gmoyi").build()
                if (RouterBootstrap.canHandle(newUri.toString())) {
                    request.setUri(newUri)
                }
            }
        } else if (HeatUpVariant.variant == RoomType.HEATUP) {
            if (!RouterBootstrap.canHandle(request.uri.toString()) && request.uri.scheme == "gmoyi") {
                val newUri: Uri =
                    request.uri.buildUpon().scheme("similar").build()
                if (RouterBootstrap.canHandle(newUri.toString())) {
                    request.setUri(newUri)
                }
            }
        }

        // 仅处理来源为 1 的请求，其余直接放行
        if (from != 1) {
            callback.onComplete()
            return
        }
        val context: Context = request.context

        if (isMainActivityRunning(KRouter.getMainContext())) {
            // A finishing activity cannot host the route, so the main context takes over when
            // there is one.
            if (isActivityFinishing(context)) {
                if (KRouter.getMainContext() != null) {
                    request.setContext(KRouter.getMainContext()!!)
                } else {
                    // With no main context, the uri is queued with its source and a home route
                    // carrying it starts instead. Progress 200 is reported and onComplete is not
                    // called.
                    val uri: Uri? = request.uri
                    UrlQueue.enqueue(PendingUrl(uri.toString(), RouteFromHelper.getFrom(request)))
                    val routerUri = RouteParamUtils.buildPathUri(listOf("local/home"))
                    val routerRequest = UriRequest(context, routerUri)
                    routerRequest.putExtra("EXTERNAL_URI_REQUEST", request.uri)
                    KRouter.route(routerRequest)
                    callback.onProgress(200)
                    return
                }
            }
            callback.onComplete()
        } else {
            // 主页面未运行：先路由到首页，并带上原始uri
            val routerUri = RouteParamUtils.buildPathUri(listOf("local/home"))
            val routerRequest = UriRequest(context, routerUri)
            routerRequest.putExtra("EXTERNAL_URI_REQUEST", request.uri)
            KRouter.route(routerRequest)
            callback.onProgress(200)
        }
    }

    private fun isActivityFinishing(context: Context?) = context is Activity && context.isFinishing
}
