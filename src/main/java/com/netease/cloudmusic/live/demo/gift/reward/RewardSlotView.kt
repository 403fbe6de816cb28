/*
 * Shows one reward entry as a banner that slides in from the side, holds, then slides out.
 * bindMeta fills the images and text, sets a click that routes to the game lobby switch, and
 * stamps the bind time. startShowAnimation hides the root and waits for the next pre-draw, which
 * picks a short or long hold from the queue's pending count and starts the show animator. The show
 * and hide animators then move state through 2, 3 and 4, and refreshDuration lets a newer entry
 * end or shorten a long hold. The mic observer added in loadGiftImage is removed in reset.
 */
package com.netease.cloudmusic.live.demo.gift.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.netease.cloudmusic.live.rtl.RtlImageLoader
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.PartyRewardSlotBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.GameLobbyLogger
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.netease.play.gift.queue.slot.SimpleSlotHolder
import unnamed.PackableEntry
import unnamed.RewardSlotItem
import unnamed.RouterConst
import unnamed.RtlUtils

class RewardSlotView(private val binding: PartyRewardSlotBinding) : SimpleSlotHolder(binding.root, binding.numberView) {
    private var lastUpdateTime: Long = 0
    private val gameMicManager = RoomGameMicViewModel.obtain()
    private val roomDetailManager = RoomDetailViewModel.instance()
    /**
     * Flips the sign of every slide offset so the banner enters from the other side in
     * right-to-left layouts.
     */
    private val mirrored = RtlUtils.isRtl()

    /**
     * A true micEnabled value hides the banner; false shows it.
     */
    private val visibilityObserver = Observer<Boolean> { hidden ->
        binding.root.visibility = if(hidden) View.GONE else View.VISIBLE
    }

    init {
        // Durations are in milliseconds.
        fadeDuration = 250
        shortDuration = 1500// 1.5s
        longDuration = 60 * 1000L // 60s
    }

    override fun createShowAnimator(): ValueAnimator {
        // The animated value is never read; the update listener works from currentPlayTime, so it
        // stays correct with whatever duration the pre-draw listener sets.
        return ValueAnimator.ofInt((fadeDuration + longDuration).toInt()).also {
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { animator ->
                val currentPlayTime = animator.currentPlayTime
                if (currentPlayTime < fadeDuration) {
                    // Ease-out slide: at 125 ms of a 250 ms fade, fraction is 0.5 and alpha 0.75,
                    // so translationX is a quarter of the width off-screen; at 0 ms it is the full
                    // width, at 250 ms zero.
                    val fraction = 1 - currentPlayTime.toFloat() / fadeDuration.toFloat()
                    val alpha = 1 - fraction * fraction
                    binding.root.translationX = -binding.root.measuredWidth * (1 - alpha) * if(mirrored) -1 else 1
                } else if (state != 2) {
                    binding.root.translationX = 0f
                    state = 2
                }
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Starts a full width off-screen so the first frame does not appear at rest.
                    binding.root.translationX = -binding.root.measuredWidth.toFloat() * if(mirrored) -1 else 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only states 1 or 2 move to 3, so a state 4 set by refreshDuration during the
                    // hold is kept.
                    if (state == 2 || state == 1) {
                        state = 3
                    }
                }
            })
        }
    }

    override fun loadGiftImage() {
        gameMicManager.micEnabled.observeForever(visibilityObserver)
        super.loadGiftImage()
    }

    override fun bindMeta(input: PackableEntry, isNew: Boolean, isReplace: Boolean, isFromQueue: Boolean) {
        super.bindMeta(input, isNew, isReplace, isFromQueue)
        // refreshDuration compares against this time for its 1500 ms cutoff.
        lastUpdateTime = System.currentTimeMillis()

        if (input !is RewardSlotItem) return
        RtlImageLoader.loadImage(binding.backgroundImage, input.gameBackgroundUrl)
        binding.avatarView.loadAvatar(input.avatarUrl)
        binding.countText.text = input.nickname
        binding.nameText.text = input.desc
        RtlImageLoader.loadImage(binding.giftImage, input.winningCoinIcon)

        // Each bind replaces the previous click listener.
        binding.root.setOnDebounceClickListener {
            GameLobbyLogger.reportGameModeOnRetry(roomDetailManager.currentLiveRoomNo.toString())
            val routePath = RouterConst.getUri(listOf("gamelobby/switch"))
            val routeUri = routePath.buildUpon().appendQueryParameter("switchType", "open").build()
            KRouter.routeInternal(it.context, routeUri.toString())
        }
    }

    override fun startShowAnimation() {
        GameLobbyLogger.reportGameModeOff(roomDetailManager.currentLiveRoomNo.toString())
        // Stays invisible until the pre-draw, when measuredWidth is known for the slide offset.
        binding.root.alpha = 0f
        binding.root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Left empty, so queue-supplied durations are ignored; the hold is chosen in the pre-draw
     * listener and refreshDuration.
     */
    override fun setPendingDuration(duration: Long) {
    }

    fun refreshDuration(meta: PackableEntry) {
        // True only for the long form: 250 + 60000 = 60250 exceeds longDuration, while a shortened
        // 1750 does not, so only the first refresh can shorten.
        val isForever = showAnimator.duration > longDuration
        val isTimeout = System.currentTimeMillis() - lastUpdateTime > 1500
        if (isForever && (state == 2 || state == 1)) {
            if (isTimeout) {
                // An entry shown more than 1500 ms is ended at once by the new entry.
                state = 4
            } else if (!canAccept(meta)) {
                // Otherwise, if the new entry cannot be merged here, the hold is cut to 250 + 1500
                // = 1750 ms.
                showAnimator.duration = fadeDuration + shortDuration
            }
        }
    }

    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val observer = binding.root.viewTreeObserver
            if (!observer.isAlive) return true
            // Removed before starting, so each show starts the animator once.
            observer.removeOnPreDrawListener(this)
            container.alpha = 1f
            giftImage.alpha = 1f
            binding.root.alpha = 1f

            showAnimator.run {
                // With entries waiting, the duration is 1750 ms; with none, 60250 ms.
                duration = fadeDuration + if (queue.getPendingCount() > 0) shortDuration else longDuration
                start()
            }

            return true
        }
    }

    override fun reset() {
        super.reset()
        binding.root.visibility = View.GONE
        binding.root.alpha = 0f
        // Covers a reset that happens before the pre-draw has fired.
        binding.root.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        gameMicManager.micEnabled.removeObserver(visibilityObserver)
    }

    override fun createHideAnimator(): ValueAnimator {
        // animatedFraction runs 0 to 1 over 250 ms, sliding the banner from rest to a full width
        // off-screen.
        return ValueAnimator.ofFloat(1f).also {
            it.duration = fadeDuration.toLong()
            it.addUpdateListener { animator ->
                val currentPlayTime = animator.animatedFraction
                binding.root.translationX = -binding.root.measuredWidth * currentPlayTime * if(mirrored) -1 else 1
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only state 3 moves to 4.
                    if (state == 3) {
                        state = 4
                    }
                }
            })
        }
    }
}
