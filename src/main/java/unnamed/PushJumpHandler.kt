/*
 * Reacts to push events: received FCM pushes go to PushHandlerRegistry, and on dismissal the app
 * routes to the home page, then enqueues the push's targets into UrlQueue. Targets come from
 * resUrls when non-empty, else resUrl, else a local home path. Shown, stopped and result events do
 * nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.fcm.FcmPushMeta
import com.netease.cloudmusic.push.PushMeta

/**
 * push 事件监听，处理跳转
 *
 */
class PushJumpHandler(private val appContext: Context) : PushEventListener {
    private val tag = PushJumpHandler::class.java.simpleName

    /** 通过路由跳转 url */
    private fun routeToUrl(dest: String) {
        // Prefers the router's main context over the app context; when the context is not an
        // Activity, FLAG_ACTIVITY_NEW_TASK is added because Android needs it to start an activity
        // from a non-Activity context.
        val req = RouteRequest(KRouter.getMainContext() ?: appContext, dest).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from(1)
        }
        KRouter.route(req)
    }

    /** 按 PushMeta 里的 resUrl 跳转，没有则跳本地首页 */
    private fun routeByPushMeta(meta: PushMeta) {
        val urls = mutableListOf(
            if (!TextUtils.isEmpty(meta.resUrl)) meta.resUrl
            else RouteParamUtils.buildPathUri(listOf("local/home")).toString()
        )
        routeRedirectUrls(urls)
    }

    private fun routeRedirectUrls(urls: List<String>) {
        val homeUrl = RouteParamUtils.buildPathUri(listOf("home/main")).toString()

        // 先跳转到首页
        routeToUrl(homeUrl)

        // Home is routed first, then each URL is enqueued in list order as PendingUrl(url, 3).
        urls.forEach { url ->
            AppLogger.log(tag, "jump to RedirectUrl")
            UrlQueue.enqueue(PendingUrl(url, 3))
        }
    }

    override fun onPushReceived(meta: PushMeta) {
        if (meta is FcmPushMeta) PushHandlerRegistry.dispatch(meta) //目前只做FCM
    }

    override fun onPushDismissed(meta: PushMeta) {
        // 有 resUrls 时依次跳转
        if (!meta.resUrls.isNullOrEmpty()) {
            val urls = meta.resUrls.toList()
            routeRedirectUrls(urls)
            return
        }
        // 没有 resUrls，就按 resUrl 跳
        routeByPushMeta(meta)
    }

    override fun onPushResult(success: Boolean, taskKey: String?, canceled: Boolean) {}
    override fun onPushShown(meta: PushMeta) {}
    override fun onPushStopped() {}
}
