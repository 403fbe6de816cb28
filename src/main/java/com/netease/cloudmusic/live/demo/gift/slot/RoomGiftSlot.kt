/*
 * Shows one gift message as a sliding banner: bindMeta fills the sender, receiver and avatar
 * views, startShowAnimation waits for layout and then runs the show animator, and the hide
 * animator slides the banner back out. The animators, refreshDuration and the superclass share the
 * integer state field. The show animator moves it from 1 or 2 to 3, the hide animator moves it
 * from 3 to 4, and refreshDuration can jump straight to 4 when the slot has gone stale.
 */
package com.netease.cloudmusic.live.demo.gift.slot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.PartySlotBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.play.gift.queue.slot.SimpleSlotHolder
import unnamed.ActionEvent
import unnamed.ColorResources4
import unnamed.CornerRadius
import unnamed.GiftMessageItem2
import unnamed.GradientBuilder
import unnamed.PackableEntry
import unnamed.RtlUtils

class RoomGiftSlot(private val binding: PartySlotBinding) :
    SimpleSlotHolder(binding.root, binding.numberView) {

    /**
     * Read once at construction; in right-to-left layouts every slide offset is negated, so the
     * banner enters and leaves from the other side.
     */
    private val mirrored = RtlUtils.isRtl()
    /**
     * Wall-clock time of the last bindMeta, compared against a 1500 ms window in refreshDuration.
     */
    private var lastUpdateTime: Long = 0

    init {
        // Durations in milliseconds: a 250 ms slide, then a 1500 ms hold when more gifts are
        // waiting or a 60 000 ms hold otherwise, so a show runs 1750 or 60250 ms.
        fadeDuration = 250
        shortDuration = 1500
        longDuration = 60_000

        // The gradient colours are swapped in RTL so that black_50 stays on the leading side of
        // the divider.
        binding.dividerView.background = if (mirrored) {
            GradientBuilder.gradientWithTheme(ColorResources4.black_0, ColorResources4.black_50)
                .withCorner(CornerRadius.of(21f))
        } else {
            GradientBuilder.gradientWithTheme(ColorResources4.black_50, ColorResources4.black_0)
                .withCorner(CornerRadius.of(21f))
        }.build()
    }

    override fun createShowAnimator(): ValueAnimator {
        // The animated value is never read; the listener works from currentPlayTime, and the real
        // duration is set later in startShowAnimation.
        val animator = ValueAnimator.ofInt((fadeDuration + longDuration).toInt())
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            // Slide in with an ease-out curve, then hold in place
            if (valueAnimator.currentPlayTime < fadeDuration) {
                // fraction runs from 1 to 0 over the slide, and the offset is width times fraction
                // squared: at 125 ms fraction is 0.5, so a 400 px banner sits 100 px from rest,
                // which gives an ease-out.
                val fraction = 1f - valueAnimator.currentPlayTime / fadeDuration.toFloat()
                binding.root.translationX = -binding.root.measuredWidth * (1 - (1 - fraction * fraction)) * if (mirrored) -1 else 1
            } else if (state != 2) {
                binding.root.translationX = 0f
                state = 2
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a show in state 1 or 2 moves on to 3; any other state set meanwhile is
                // kept.
                if (state == 2 || state == 1) {
                    state = 3
                }
            }

            override fun onAnimationStart(animation: Animator) {
                // Places the banner a full width off-screen before the first frame.
                binding.root.translationX =
                    -binding.root.measuredWidth.toFloat() * if (mirrored) -1 else 1
            }
        })
        return animator
    }

    private fun openGiftList(view: View) {
        val url = Uri.parse(
            H5Config["h5_roomgiftlist"]
        ).buildUpon()
            .appendQueryParameter(
                "liveRoomNo",
                RoomDetailViewModel.instance().currentLiveRoomNo.toString()
            )
            .build().toString()
        // Opens the page named by the h5_roomgiftlist config entry with the current room number as
        // liveRoomNo, then logs the click.
        KRouter.routeInternal(view.context, url)
        ActionEvent.getInstance().doLog {
            setMspm("26.P57.S000.M000.K337.20988")
        }
    }

    override fun bindMeta(meta: PackableEntry, isLast: Boolean, shouldHide: Boolean, isEnter: Boolean) {
        super.bindMeta(meta, isLast, shouldHide, isEnter)
        // Each bind restarts the staleness window that refreshDuration checks.
        lastUpdateTime = System.currentTimeMillis()
        if (meta is GiftMessageItem2) {
            binding.countText.setText(meta.profile.nickName)
            binding.nameText.setText(meta.receiverName)
            val slotAvatar: AvatarImage = binding.avatarView
            slotAvatar.loadAvatar(meta.profile.avatarImgUrl)
            binding.root.setOnClickListener {
                openGiftList(it)
            }
        }
    }

    override fun startShowAnimation() {
        binding.root.visibility = View.VISIBLE
        binding.root.alpha = 0f
        // measuredWidth is only valid after layout, so the start is deferred to the next pre-draw
        // pass, where onAnimationStart can offset the banner by its real width.
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val vto = binding.root.viewTreeObserver
                return if (vto.isAlive) {
                    binding.root.visibility = View.VISIBLE
                    // Removing the listener first keeps later redraws from restarting the
                    // animator.
                    vto.removeOnPreDrawListener(this)
                    container.alpha = 1f
                    binding.avatarView.alpha = 1f
                    binding.root.alpha = 1f
                    val animator = showAnimator
                    // If the queue already holds waiting messages, the hold is shortened so the
                    // next one shows sooner: 1750 ms in total instead of 60250.
                    val duration = fadeDuration + if (queue.getPendingCount() > 0) shortDuration else longDuration
                    animator.duration = duration
                    animator.start()
                    true
                } else {
                    true
                }
            }
        })
    }

    fun refreshDuration(meta: PackableEntry) {
        // Only a show started with the long hold exceeds longDuration (60250 > 60000), so a short
        // show is never changed here.
        val longAnim = showAnimator.duration > longDuration
        // Example: a slot bound 2000 ms ago is stale and goes to state 4; one bound 800 ms ago
        // that can't accept the new message gets a 1750 ms duration.
        val isExpired = System.currentTimeMillis() - lastUpdateTime > 1500L
        if (longAnim && (state == 2 || state == 1)) {
            if (isExpired) {
                state = 4
            } else if (!canAccept(meta)) {
                showAnimator.duration = shortDuration + fadeDuration
            }
        }
    }

    override fun reset() {
        super.reset()
        // Leaves the banner hidden and transparent so the next startShowAnimation starts from a
        // clean view.
        binding.root.visibility = View.GONE
        binding.root.alpha = 0f
    }

    override fun createHideAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1f)
        animator.duration = fadeDuration
        animator.addUpdateListener {
            val fraction = it.animatedFraction
            binding.root.translationX = -binding.root.measuredWidth * fraction * if (mirrored) -1 else 1
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (state == 3) {
                    state = 4
                }
            }
        })
        return animator
    }

    override fun setPendingDuration(time: Long) {}
}
