/*
 * Guards screen entry with a dialog chosen by the server. prepare fetches a protocol through
 * SignViewModel, and checkPermission routes to it and reports success once a dismiss event for
 * that URL arrives. prepare must run first, because checkPermission reads the protocol it stores.
 * The last returned order and its fetch time are saved per user and sent back on a request made
 * the same day.
 */
package com.netease.bae.main.sign

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.TimeUtils
import unnamed.DismissObserverProvider
import unnamed.FragmentGuard
import unnamed.FragmentGuard.PreparedListener
import unnamed.FragmentGuard.ResultCallback
import unnamed.ServiceLocator
import unnamed.Logger3
import unnamed.PreferenceProvider

class SignInTask : FragmentGuard() {

    /**
     * Each key is built from the user id when the instance is created, so every user keeps a
     * separate order and fetch time.
     */
    private var orderTime by PreferenceProvider.PreferenceProperty("${Session.getUserId()}key_order_time", 0L)
    private var order by PreferenceProvider.PreferenceProperty("${Session.getUserId()}key_order", -1)

    private var started = false
    private var protocol: String = ""

    override fun prepare(activity: FragmentActivity, preparedListener: PreparedListener) {
        // Later calls skip the network and report ready with whatever protocol the first call
        // left.
        if(started) {
            preparedListener.onPrepared()
            return
        }
        started = true
        val signDataSource = ViewModelProvider(activity)[SignViewModel::class.java].run {
            this.signDataSource
        }
        // The stored order is only reused on the same day it was fetched
        signDataSource.get(if(TimeUtils.isSameDay(System.currentTimeMillis(), orderTime)) order else -1).observeDefault(activity, true, false, onError = {
            protocol = ""
            preparedListener.onPrepared()
        }) { _, result ->
            protocol = result.protocol
            order = result.order
            orderTime = System.currentTimeMillis()
            Logger3.e("SignInTask", "order $order orderTime $orderTime url $protocol uid ${Session.getUserId()}")
            preparedListener.onPrepared()
        }
    }

    override fun checkPermission(activity: FragmentActivity, resultCallback: ResultCallback) {
        // An empty protocol, from an error or an empty result, means there is no dialog to show,
        // so the check passes at once.
        if(protocol.isEmpty()) {
            resultCallback.onResult(true)
            return
        }

        val reqUrl = WebUrlResolver.resolveMappedUrl(protocol).ifEmpty { protocol }

        ServiceLocator.getService(IEventCenter::class.java)
                .of(DismissObserverProvider::class.java)
                .dismiss()
                .observeNoSticky(activity) { url ->
                    url.takeIf {
                        // Only a dismissed URL that contains the resolved request URL completes
                        // the check. Other dismissals are ignored, and this method never reports
                        // false.
                        it?.contains(reqUrl) == true
                    }?.let {
                        resultCallback.onResult(true)
                    }
                }

        KRouter.routeInternal(activity, reqUrl)
    }

    override fun cancel() {
    }

    override fun dispose() {
    }

    companion object
}
