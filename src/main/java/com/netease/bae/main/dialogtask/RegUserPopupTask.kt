/*
 * This dialog task fetches the registration popup data and then opens either an invite reward page
 * or a newcomer gift web page. prepare observes loadPopup and stores the result in popup.
 * checkPermission picks the route: it reports true when popup is null, uses invite reward when
 * rewardId is set, and uses newcomer gift otherwise. Each route registers a dismiss observer
 * before routing. The task reports true only when a dismiss event's text contains the exact URI
 * that was opened.
 */
package com.netease.bae.main.dialogtask

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.DismissObserverProvider
import unnamed.FragmentGuard
import unnamed.HeatUpVariant
import unnamed.RoomType
import unnamed.ServiceLocator

class RegUserPopupTask : FragmentGuard() {

    private var popup: RegUserPopup? = null

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        val viewModel = ViewModelProvider(activity).get(
            NewMaleDialogTaskViewModel::class.java
        )
        // Both callbacks call onPrepared, so the handler can be told twice: once during loading
        // with popup cleared, and again when the data arrives and overwrites popup.
        viewModel.loadPopup().observeForeverDefault(
            true,
            false,
            onLoading = {
                this.popup = null
                handler.onPrepared()
            },
            onData = { _, data ->
                this.popup = data
                handler.onPrepared()
            }
        )
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        // Read into a local for the null check. The route helpers read popup again with !!, so
        // they rely on it still being non-null at that point.
        val currentPopup = popup
        if (currentPopup == null) {
            handler.onResult(true)
        } else if (!currentPopup.rewardId.isNullOrEmpty()) {
            routeToInviteReward(activity, handler)
        } else {
            routeToNewcomerGift(activity, handler)
        }
    }

    private fun routeToInviteReward(activity: FragmentActivity, handler: ResultCallback) {
        val currentPopup = popup!!
        // With showPopup off, this reports a result and returns.
        if (!currentPopup.showPopup) {
            handler.onResult(true)
            return
        }
        val inviteRewardUrl = WebUrlResolver.instance.resolveMappedUrl("st_invite_reward")
        // runCatching swallows any exception from building the URI, registering the observer or
        // routing, and this path then reports no result.
        runCatching {
            val uri = Uri.parse(inviteRewardUrl).buildUpon()
                .appendQueryParameter("coin", currentPopup.coin.toString())
                .appendQueryParameter("rewardId", currentPopup.rewardId.toString())
                .build().toString()
            // The observer is registered before routing, with the activity as its lifecycle owner.
            val evtBrd = ServiceLocator.instance.getService(IEventCenter::class.java).of(DismissObserverProvider::class.java)
            evtBrd.dismiss().observeNoSticky(activity) {
                    this@RegUserPopupTask.onInviteRewardEvent(
                        uri,
                        handler,
                        it
                    )
            }
            KRouter.routeInternal(activity, uri)
        }
    }

    private fun onInviteRewardEvent(jumpUrl: String, handler: ResultCallback, params: String?) {
        // Example: if the opened URI ends in ?coin=5&rewardId=r1, the event text must contain the
        // whole URI, including both parameters. Null or unrelated text leaves the task waiting.
        if (params?.contains(jumpUrl) == true) {
            handler.onResult(true)
        }
    }

    private fun routeToNewcomerGift(activity: FragmentActivity, handler: ResultCallback) {
        val currentPopup = popup!!
        // Needs showPopup on and a positive coin, otherwise this reports a result and returns.
        if (!currentPopup.showPopup || currentPopup.coin <= 0) {
            handler.onResult(true)
            return
        }
        val newcomerGiftUrl = WebUrlResolver.instance.resolveMappedUrl("h5_newcomerGift")
        val uri: String
        // VEST builds add tomorrowAmount and isNewApp=1, while other variants pass only coin. For
        // example, coin 100 in a non-VEST build appends just ?coin=100.
        if (HeatUpVariant.variant == RoomType.VEST) {
            uri = Uri.parse(newcomerGiftUrl).buildUpon()
                .appendQueryParameter("coin", currentPopup.coin.toString())
                .appendQueryParameter("tomorrowAmount", currentPopup.tomorrowAmount.toString())
                .appendQueryParameter("isNewApp", "1")
                .build().toString()
        } else {
            uri = Uri.parse(newcomerGiftUrl).buildUpon()
                .appendQueryParameter("coin", currentPopup.coin.toString())
                .build().toString()
        }
        // Unlike the invite route, this code is not inside runCatching, so an exception from
        // parsing or routing propagates to the caller.
        val evtBrd = ServiceLocator.instance.getService(IEventCenter::class.java).of(DismissObserverProvider::class.java)
        evtBrd.dismiss().observeNoSticky(activity) { this.onNewcomerGiftEvent(uri, handler, it) }
        KRouter.routeInternal(activity, uri)
    }

    /**
     * Uses the same containment match as onInviteRewardEvent, against the newcomer gift URI.
     */
    private fun onNewcomerGiftEvent(jumpUrl: String, handler: ResultCallback, params: String?) {
        if (params?.contains(jumpUrl) == true) {
            handler.onResult(true)
        }
    }

    /**
     * cancel and dispose do nothing, and popup keeps its last value.
     */
    override fun cancel() {
    }

    override fun dispose() {
    }
}
