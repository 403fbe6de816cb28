/*
 * Renders one home entry cell that shows either a scrolling row of banner avatars or a single
 * image, and sends clicks to HomeActionPlugin by entry type. While the host is resumed, a
 * main-thread handler runs a repeating runnable that cross-fades between the avatar scroller and
 * the single image every six seconds. The bubble container fades along with them. Pausing removes
 * the runnable, stops the scroll and cancels the running animator kept on the binding. Each render
 * also decides whether the bubble text shows and reports a click event.
 */
package com.netease.bae.home.impl.plugins

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.home.impl.HomeEntryViewModel
import com.netease.bae.home.impl.databinding.HomeEntryMarqueeBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.widget.CycleAvatarsScrollView
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.cloudmusic.adapter.bindLifecycleToView
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.gone
import unnamed.visible

class HomeEntrancePartyViewHolder(
    private val binding: HomeEntryMarqueeBinding,
    private val host: Fragment
) : TypeBindingViewHolder<HomeEntry, HomeEntryMarqueeBinding>(binding) {

    private val plugin = HomeActionPlugin(host)

    private val entryVM by lazy {
        ViewModelProvider(host).get(HomeEntryViewModel::class.java)
    }

    private val vm by lazy {
        ViewModelProvider(host.requireActivity()).get(HomeViewModel::class.java)
    }

    /**
     * Uses the main looper so the repeating runnable changes views on the UI thread; cancelAnim
     * removes its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Cross-fades between the avatars and the background, then schedules itself again
    private val showNextRunnable = object : Runnable {
        override fun run() {
            // Removing any other queued copy first means only the post at the end of this method
            // stays pending.
            handler.removeCallbacks(this)
            // With no banner avatars no fade runs, but the runnable still schedules itself again.
            if (!binding.homeEntry?.bannerAvatars.isNullOrEmpty()) {
                // The direction follows current visibility: if the scroller is shown it fades to
                // the image, otherwise back to the scroller.
                val set = if (binding.avatarsScroll.visibility == View.VISIBLE) {
                    switchBannerAvatarsAnim(binding.avatarsScroll, binding.avatarImage)
                } else {
                    switchBannerAvatarsAnim(binding.avatarImage, binding.avatarsScroll)
                }
                // Stored on the binding so cancelAnim can stop a fade that is still running.
                binding.animator = set
            }
            handler.postDelayed(this, CycleAvatarsAnimationDelay)
        }
    }

    init {
        // Four cells share the screen width minus 39dp; for example, a 1080px screen where 39dp is
        // 117px gives (1080 - 117) / 4 = 240px after integer division.
        val w = (DimensionUtils.getScreenWidth(binding.root.context) - 39.dp()) / 4
        binding.root.layoutParams?.width = w
        // Ties the avatar cycle to the host lifecycle: it starts on resume and stops on pause.
        binding.root.bindLifecycleToView(host).attach(onResume = {
            startAnim()
        }, onPause = {
            cancelAnim()
        })
    }

    private fun startAnim() {
        // The first cross-fade waits a full delay; the scroller is stopped and then started again,
        // so it restarts from a stopped state.
        handler.postDelayed(showNextRunnable, CycleAvatarsAnimationDelay)
        binding.avatarsScroll.stopScroll()
        binding.avatarsScroll.startScroll()
    }

    private fun cancelAnim() {
        handler.removeCallbacks(showNextRunnable)
        binding.avatarsScroll.stopScroll()
        binding.animator?.cancel()
    }

    /**
     * Builds and starts a 200ms linear fade that takes from to zero alpha and to to full alpha,
     * while AlphaSwitchListener shows to at the start and hides from at the end.
     */
    private fun switchBannerAvatarsAnim(from: View, to: View): AnimatorSet {
        val set = arrayListOf<Animator>()
        set += ObjectAnimator.ofFloat(from, "alpha", 1f, 0f)
        set += ObjectAnimator.ofFloat(to, "alpha", 0f, 1f)
        // When the bubble container is visible, it fades out when leaving the scroller and back in
        // when leaving the image, starting from its current alpha so a fade that was cut off
        // continues without a jump.
        if (binding.actionContainer.visibility == View.VISIBLE) {
            val f = binding.actionContainer
            // This local to is a target alpha and only lives in this block; the listener below
            // still gets the view parameter.
            val to = if(from is CycleAvatarsScrollView)0f else 1f
            set += ObjectAnimator.ofFloat(binding.actionContainer, "alpha", f.alpha, to)
        }
        return AnimatorSet().also {
            it.duration = 200
            it.interpolator = LinearInterpolator()
            it.playTogether(set)
            it.addListener(AlphaSwitchListener(from, to))
            it.start()
        }
    }

    /**
     * Shows the bubble marquee only when isBubbleShownToday is false, the text is non-empty and
     * avatars exist, then marks it shown so later renders hide it.
     */
    private fun checkRoom(entry: HomeEntry) {
        val binding = binding
        val alreadyShown = entryVM.isBubbleShownToday()
        if (alreadyShown || entry.bubbleText.isNullOrEmpty() || entry.bannerAvatars.isEmpty()) {
            binding.actionContainer.gone()
        } else {
            binding.marqueeView.setText(entry.bubbleText)
            binding.actionContainer.visible()
            entryVM.markBubbleShown(true)
        }
        // Reported on every render, whether or not the bubble is shown.
        ActionEvent.createClick().report(dd = PartyEntranceLogAction)
    }

    override fun render(
        entry: HomeEntry?,
        position: Int,
        clickListener: ItemClickListener<HomeEntry>
    ) {
        // The background is set before the null check, so a null entry still gets the background
        // for a null type.
        binding.dividerView.background = HomeEntry.getTopBackground(
            binding.root.context, entry?.entryType
        )
        entry ?: return
        binding.homeEntry = entry
        // Entry types without a branch do nothing on click.
        binding.clickListener = View.OnClickListener {
            when (entry.entryType) {
                1 -> audioMatch(it)
                2 -> videoMatch(it)
                3 -> coinEntrance(it)
                4 -> pointEntrance(it)
                5 -> roomEntrance(it)
                8 -> maskMatchEntrance(it)
                else -> {

                }
            }
        }
        // Each render with avatars resets the scroller to visible and restarts it; with none, only
        // the single image shows.
        if (entry.bannerAvatars.isNotEmpty()) {
            binding.avatarsScroll.visible()
            binding.avatarImage.gone()
            binding.avatarsScroll.setImages(entry.bannerAvatars)
            binding.avatarsScroll.stopScroll()
            binding.avatarsScroll.startScroll()
        } else {
            binding.avatarsScroll.gone()
            binding.avatarImage.visible()
        }
        checkRoom(entry)
    }

    fun roomEntrance(view: View) {
        plugin.bindSuggestRooms(view)
    }

    fun audioMatch(view: View) {
        plugin.onAudioMatchClick(view)
    }

    fun videoMatch(view: View) {
        plugin.onVideoMatchClick(view)
    }

    fun heartbeatEntrance(view: View) {
        plugin.onHeartbeatClick(view)
    }

    fun pointsPlaygroundEntrance(view: View) {
        plugin.onPointsExchangeClick(view)
    }

    fun maskMatchEntrance(view: View) {
        plugin.onMatchClick(view)
    }

    fun privacyRoomMatchEntrance(view: View) {
        plugin.onPrivacyMatchClick(view)
    }

    fun pointEntrance(view: View) {
        plugin.onAnchorTaskClick(view)
    }

    fun coinEntrance(view: View) {
        plugin.onRouteTaskClick(view)
    }


    companion object {
        /**
         * Six seconds between cross-fades, used for both the first delay and every repeat.
         */
        const val CycleAvatarsAnimationDelay = 3000L * 2
    }

}
