/*
 * Shows the family notice bubble for the reach held in the activity-scoped
 * FamilyIndexDispatchViewModel, which QuickReachBubbleManager fills and creates this plugin for as
 * holder type 0. On bind it reads the current reach, fills the binding, starts a 12-second timer
 * that clears the reach, and hands the reach to FamilyBubbleLogger. A click routes to the family
 * notice page, logs the click and clears the shared reach. Both unbind paths remove the pending
 * timer.
 */
package com.netease.bae.main.family

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.R
import com.netease.heatup.databinding.FamilyDispatchBubbleBinding
import unnamed.RouteRequest
import unnamed.RouterConst
import unnamed.ViewHost

class FamilyDispatchBubble(host: FragmentActivity, locator: ViewHost) : PluginBase<FamilyDispatchBubbleBinding, Any>(locator, host) {

    val hostActivity: FragmentActivity = host

    private val bubbleTracker = FamilyBubbleLogger()

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val dismissRunnable = Runnable {
        viewModel.clearReach()
    }

    private val viewModel by lazy {
        // Scoped to the host activity, so this is the same ViewModel instance the manager
        // observes, and clearing the reach here reaches that observer.
        ViewModelProvider(hostActivity).get(FamilyIndexDispatchViewModel::class.java)
    }


    private fun onBubbleClick(meta: FamilyQuickReach, bubble: FamilyDispatchBubble, v: View) {
        // The notice type becomes the type query parameter; for example, notifyType 1 gives
        // type=1.
        val uri = RouterConst.getUri(listOf("f/family/notice")).buildUpon().appendQueryParameter("type", meta.familyNotifyUnreadDto?.notifyType?.toString()).build()
        KRouter.route(RouteRequest(bubble.hostActivity, uri))
        bubble.trackClick(meta)
        // Clearing the shared reach ends this bubble's item the same way the timer does.
        bubble.viewModel.clearReach()
    }

    override fun onBind(binding: FamilyDispatchBubbleBinding) {
        // With no reach yet, nothing is bound: no timer, content or click listener.
        val meta = viewModel.getReachLiveData().value ?: return
        // The reach is cleared 12000 ms after binding unless an unbind removes the runnable first.
        mainHandler.postDelayed(dismissRunnable, 12000)
        binding.setQuickReach(meta)
        binding.setClickListener {
            onBubbleClick(meta, this, it)
        }
        trackExposure(meta)
    }

    override fun onUnbind(binding: FamilyDispatchBubbleBinding) {
        super.onUnbind(binding)
        // Cancels the timer once the view is unbound.
        mainHandler.removeCallbacks(dismissRunnable)
    }

    override fun onUnbind(meta: Any) {
        super.onUnbind(meta)
        // Hiding also cancels the timer, so it cannot clear a reach shown later.
        mainHandler.removeCallbacks(dismissRunnable)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_family_dispatch_bubble
    }

    fun trackClick(meta: FamilyQuickReach) {
        bubbleTracker.reportClick(meta)
    }

    fun trackExposure(meta: FamilyQuickReach) {
        bubbleTracker.reportClose(meta)
    }
}
