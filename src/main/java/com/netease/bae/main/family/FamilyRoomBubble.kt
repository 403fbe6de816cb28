/*
 * Shows the family room bubble, which the manager creates as holder type 1 when the reach's
 * notifyType is 2. It reuses the notice bubble's binding and layout. It reads the reach from the
 * activity-scoped FamilyIndexDispatchViewModel, starts a 12-second timer that clears it, and logs
 * through FamilyBubbleLogger. A click opens the room info web page for the family, logs the click,
 * clears the reach and notifies the ViewModel. Both unbind paths remove the pending timer.
 */
package com.netease.bae.main.family

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.R
import com.netease.heatup.databinding.FamilyDispatchBubbleBinding
import unnamed.ViewHost

class FamilyRoomBubble(host: FragmentActivity, locator: ViewHost) : PluginBase<FamilyDispatchBubbleBinding, Any>(locator, host) {

    val hostActivity: FragmentActivity = host

    private val bubbleTracker = FamilyBubbleLogger()

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val dismissRunnable = Runnable {
        viewModel.clearReach()
    }

    private val viewModel by lazy {
        // Same activity-scoped instance as the manager's, so clearReach here affects what the
        // manager renders next.
        ViewModelProvider(hostActivity).get(FamilyIndexDispatchViewModel::class.java)
    }


    private fun onBubbleClick(meta: FamilyQuickReach, bubble: FamilyRoomBubble, v: View) {
        // The page URL comes from the mapped key, and liveRoomNo is set to the family id. When the
        // DTO or the id is null, toString on the nullable gives the text "null".
        val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomInfo"))
            .buildUpon().appendQueryParameter("liveRoomNo", meta.familyNotifyUnreadDto?.familyId.toString()).build()
        // Routes with the clicked view's context rather than hostActivity.
        KRouter.routeInternal(v.context, uri)
        bubble.trackClick(meta)
        bubble.viewModel.clearReach()
        // Unlike the notice bubble, this also reports the click to the ViewModel, with the fixed
        // argument 2.
        bubble.viewModel.onBubbleClicked(2)
    }

    override fun onBind(binding: FamilyDispatchBubbleBinding) {
        // Without a current reach, the method returns before any timer or listener is set.
        val meta = viewModel.getReachLiveData().value ?: return
        // After 12000 ms the runnable clears the shared reach, unless onUnbind has removed it.
        mainHandler.postDelayed(dismissRunnable, 12000)
        binding.setQuickReach(meta)
        binding.setClickListener {
            onBubbleClick(meta, this, it)
        }
        trackExposure(meta)
    }

    override fun onUnbind(binding: FamilyDispatchBubbleBinding) {
        super.onUnbind(binding)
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
