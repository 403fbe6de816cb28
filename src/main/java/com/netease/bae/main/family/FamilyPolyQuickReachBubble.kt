/*
 * Shows a bubble for the reach data held by FamilyIndexDispatchViewModel, with up to two friend
 * avatars, and opens the page resolved from the "h5_friendList" key when tapped. onBind reads the
 * view model's current live data value. It then posts a 12-second clearReach on the main-thread
 * handler, fills the binding and wires the click listener. onUnbind stops avatar scrolling and
 * removes that pending task. A tap logs through FamilyBubbleLogger, routes, then reports the click
 * to the view model and clears the reach.
 */
package com.netease.bae.main.family

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.heatup.R
import com.netease.heatup.databinding.FamilyPolyDispatchBubbleBinding
import unnamed.ViewHost

class FamilyPolyQuickReachBubble(
    val host: FragmentActivity,
    locator: ViewHost
) : PluginBase<FamilyPolyDispatchBubbleBinding, Any>(locator, host) {

    private val tracker = FamilyBubbleLogger()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One shared instance, so removeCallbacks in onUnbind matches the task posted in onBind.
     */
    private val hideTask = Runnable { dismissBubble() }

    /**
     * Scoped to the host activity, so every user of that activity shares the same reach state.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            host
        ).get(FamilyIndexDispatchViewModel::class.java)
    }

    private fun onPolyBubbleClick(binding: FamilyPolyDispatchBubbleBinding, meta: FamilyQuickReach, v: View) {
        // A tap on the avatars view logs via reportClick; a tap on any other view logs via
        // reportExposure.
        if (v == binding.avatarsView) {
            recordAvatarClick(meta)
        } else {
            recordNavigate(meta)
        }

        KRouter.routeInternal(
            v.context,
            WebUrlResolver.instance.resolveMappedUrl("h5_friendList")
        )
        viewModel.onBubbleClicked(4)
        viewModel.clearReach()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_family_dispatch_bubble_poly
    }

    private fun dismissBubble() {
        viewModel.clearReach()
    }

    override fun onBind(binding: FamilyPolyDispatchBubbleBinding) {
        // With no reach value, binding stops before the timer or the listener is set.
        val meta = viewModel.getReachLiveData().value ?: return

        // 12 * 1000 ms is 12 s; after that the bubble clears the reach itself unless onUnbind
        // removes the task first.
        mainHandler.postDelayed(hideTask, 12 * 1000)

        binding.setQuickReach(meta)

        // Keeps the first two non-null avatar URLs in room order; rooms with URLs a, null, b, c
        // give [a, b].
        val avatarUrlList = arrayListOf<String>()
        meta.friendPlayingRooms?.forEach {
            it.avatarImgUrl?.run {
                if (avatarUrlList.size < 2) {
                    avatarUrlList.add(this)
                }
            }
        }

        binding.avatarsView.visibility = View.VISIBLE
        binding.avatarsView.setImages(avatarUrlList)
        binding.avatarsView.stopScroll()
        // 28dp converted to px, rounded
        val avatarSize = 28f
        // At density 2.625, 28dp gives 73.5; adding 0.5 before toInt yields 74 px rather than 73.
        binding.avatarsView.setAvatarSize(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarSize, appDisplayMetrics) + 0.5f).toInt(),
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarSize, appDisplayMetrics) + 0.5f).toInt()
        )

        binding.setClickListener {
            onPolyBubbleClick(binding, meta, it)
        }

        recordExposure(meta)
    }

    override fun onUnbind(binding: FamilyPolyDispatchBubbleBinding) {
        super.onUnbind(binding)
        binding.avatarsView.stopScroll()
        // Stops the 12-second task from calling clearReach after the bubble is unbound.
        mainHandler.removeCallbacks(hideTask)
    }

    fun recordNavigate(meta: FamilyQuickReach) {
        tracker.reportExposure(meta)
    }

    fun recordAvatarClick(meta: FamilyQuickReach) {
        tracker.reportClick(meta)
    }

    fun recordExposure(meta: FamilyQuickReach) {
        // Runs once per onBind and sends reportClose for the shown reach.
        tracker.reportClose(meta)
    }
}
