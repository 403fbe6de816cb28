/*
 * Runs a guarded step hosted by MainActivity and LiveTabFragment. prepare asks the server, through
 * the activity-scoped view model, for a URL and an order value. checkPermission then opens that
 * URL. The order and the time it was saved are kept in per-user preferences. prepare must run
 * before checkPermission, because checkPermission reads the jumpUrl that prepare sets.
 */
package com.netease.bae.main.ugcactive

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.tab.LiveTabFragment
import com.netease.cloudmusic.utils.TimeUtils
import unnamed.AppLogger
import unnamed.DismissObserverProvider
import unnamed.FragmentGuard
import unnamed.FragmentGuard.PreparedListener
import unnamed.FragmentGuard.ResultCallback
import unnamed.PreferenceProvider
import unnamed.ServiceLocator

class UgcActivityDialogTask : FragmentGuard() {

    /**
     * Keys are prefixed with the user id, so each user keeps separate values; 0 means no time has
     * been saved.
     */
    private val orderTimeStore = PreferenceProvider.store.PreferenceProperty(
        Session.getUserId() + KEY_UGC_ACTIVITY_ORDER_TIME, 0L
    )

    /**
     * -1 is both the default and the order sent when no same-day value exists.
     */
    private val orderStore = PreferenceProvider.store.PreferenceProperty(
        Session.getUserId() + KEY_UGC_ACTIVITY_ORDER, -1
    )

    private var orderTime: Long by orderTimeStore

    private var order: Int by orderStore

    /**
     * webView 地址
     */
    private var jumpUrl: String = ""

    override fun getActivityClass(): Class<out FragmentActivity> = MainActivity::class.java

    override fun getFragmentClass(): Class<out Fragment> = LiveTabFragment::class.java

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        val viewModel = ViewModelProvider(activity)[UgcActivityViewModel::class.java]
        // For example, on a first run orderTime is 0 and isSameDay is false, so order -1 is sent;
        // an order saved earlier today is sent back instead.
        val isToday = TimeUtils.isSameDay(System.currentTimeMillis(), orderTime)
        val order = if (isToday) order else -1
        // Both the error and data branches call onPrepared. On error, jumpUrl is cleared; on data,
        // the new order and the current time are saved.
        viewModel.dataSource.request(UgcActivityRequestMeta(Session.getUserId(), order))
            .observeDefault(activity, true, false, onError = {
                jumpUrl = ""
                handler.onPrepared()
            }, onData = { _, result ->
                jumpUrl = result.jumpUrl ?: ""
                this@UgcActivityDialogTask.order = result.order
                this@UgcActivityDialogTask.orderTime = System.currentTimeMillis()
                AppLogger.log("UgcActiveDialogTask", "order ${this@UgcActivityDialogTask.order} orderTime $orderTime url $jumpUrl uid ${Session.getUserId()}")
                handler.onPrepared()
            })
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        // An empty URL, from an error or a null jumpUrl, passes the check without opening a page.
        if (jumpUrl.isEmpty()) {
            handler.onResult(true)
        } else {
            // An empty mapping falls back to the raw jumpUrl; the same reqUrl is both routed and
            // matched.
            val reqUrl = WebUrlResolver.instance.resolveMappedUrl(jumpUrl).let {
                if (it.isEmpty()) {
                    jumpUrl
                } else it
            }
            // The observer is registered before routing, so a dismiss that arrives after the page
            // opens is seen.
            ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(DismissObserverProvider::class.java)
                .dismiss()
                .observeNoSticky(activity) {
                    // Only a dismiss value that contains reqUrl completes the step; null or other
                    // values are ignored.
                    if (it != null && it.contains(reqUrl)) {
                        handler.onResult(true)
                    }
                }

            KRouter.routeInternal(activity, reqUrl)
        }
    }

    override fun cancel() {
    }

    override fun dispose() {
    }

    companion object {
        private const val KEY_UGC_ACTIVITY_ORDER_TIME = "ugc_activity_key_order_time"
        private const val KEY_UGC_ACTIVITY_ORDER = "ugc_activity_key_order"
    }
}
