/*
 * Guard step that may open a newcomer gift page before letting the flow continue. prepare waits
 * for a single coinBag value from the activity-scoped HomeViewModel and, when it reports success
 * with a positive amount, stores a gift page URL. checkPermission then routes to that URL and
 * passes only once a dismiss event names it, or passes at once if no URL is stored. prepare
 * therefore has to complete before checkPermission for the page to be shown.
 */
package com.netease.bae.home.impl

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.extensions.observeOnce
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.DismissObserverProvider
import unnamed.FragmentGuard
import unnamed.ServiceLocator

class NewcomerGiftHandler : FragmentGuard() {
    private var pendingUrl: String? = null

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        ViewModelProvider(activity)
            .get(HomeViewModel::class.java)
            .coinBag
            .observeOnce(activity) {
                // Example: amount 5 with a null tomorrowAmount gives
                // coin=5&tomorrowAmount=0&isNewApp=1. A null or zero amount stores nothing.
                if (it.success && (it.amount ?: 0) > 0) {
                    updatePendingUrl(Uri.parse(WebUrlResolver.resolveMappedUrl("h5_newcomerGift")).buildUpon()
                        .appendQueryParameter("coin", "${it.amount ?: 0}")
                        .appendQueryParameter("tomorrowAmount", "${it.tomorrowAmount ?: 0}")
                        .appendQueryParameter("isNewApp", "1")
                        .toString())
                }
                // Reported after the first value whether or not a URL was stored, so preparation
                // never waits beyond that single emission.
                handler.onPrepared()
            }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        val url = pendingUrl
        if (!url.isNullOrEmpty()) {
            KRouter.routeInternal(activity, url)
            // Passes once the dismissed page matches the routed gift page
            ServiceLocator.getService(IEventCenter::class.java).of(DismissObserverProvider::class.java).dismiss()
                .observeNoSticky(activity) {
                    // Matching uses substring containment, so a dismissed URL that includes the
                    // routed one passes. Dismissals of other pages are ignored, and the handler
                    // gets no result for them.
                    if (it?.contains(url) == true) {
                        handler.onResult(true)
                    }
                }
        } else {
            handler.onResult(true)
        }
    }

    override fun cancel() {

    }

    override fun dispose() {

    }

    /**
     * A null or empty value makes checkPermission pass immediately without routing.
     */
    fun updatePendingUrl(url: String?) {
        pendingUrl = url
    }
}
