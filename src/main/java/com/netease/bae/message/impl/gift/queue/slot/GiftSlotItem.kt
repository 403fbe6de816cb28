/*
 * Row holder that slides a gift entry in from the left, holds it, and slides it back out. The show
 * animator's own values are unused; only its play time drives translationX, and its duration is
 * set in startShowAnimation. That method waits for the next pre-draw so the measured width is
 * known. It shortens the hold when the queue has pending entries. state becomes 2 once the
 * slide-in ends, 3 when showing finishes on a non-empty slot, and 4 when the hide ends from 3.
 */
package com.netease.bae.message.impl.gift.queue.slot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.netease.bae.message.databinding.RoomSlotBinding
import com.netease.play.gift.queue.slot.SimpleSlotHolder
import unnamed.GiftSlotEntry
import unnamed.PackableEntry
import unnamed.StringResources3

class GiftSlotItem(private val binding: RoomSlotBinding) :
    SimpleSlotHolder(binding.root, binding.count) {

    init {
        fadeDuration = 250L
        shortDuration = 500L
        longDuration = 800L
    }

    override fun createShowAnimator(): ValueAnimator {
        // The int range is never read; the update listener works from currentPlayTime alone.
        val animator = ValueAnimator.ofInt((fadeDuration + longDuration).toInt())
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // Slide in from the left during the fade phase, then hold in place
            val playTime = it.currentPlayTime
            if (playTime < fadeDuration) {
                // Ease-out over the fade phase: at play time 125 of 250, linear is 0.5, decelerate
                // is 0.75, and the row sits at a quarter of its width left of rest.
                val linear = 1 - (playTime.toFloat() / fadeDuration.toFloat())
                val decelerate = 1 - linear * linear
                binding.root.translationX = -binding.root.measuredWidth * (1 - decelerate)

            } else if (state != 2) {
                binding.root.translationX = 0f
                state = 2
            }

        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Starts fully off-screen to the left, matching the offset at play time 0.
                binding.root.translationX = -binding.root.measuredWidth.toFloat()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancelling this animator also ends it; an emptied slot is not faded out.
                if (!isEmpty()) {
                    state = 3
                }
            }
        })
        return animator
    }

    override fun createHideAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1f)
        animator.duration = fadeDuration
        animator.addUpdateListener {
            val fraction = it.animatedFraction
            // Fraction runs 0 to 1 over fadeDuration, moving the row from rest to one full width
            // left.
            binding.root.translationX = -binding.root.measuredWidth * fraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a slot that finished showing, state 3, advances to 4.
                if (state == 3) {
                    state = 4
                }
            }
        })
        return animator
    }

    override fun startShowAnimation() {
        // Kept invisible until the pre-draw below, so the row is not seen at rest before being
        // moved off-screen.
        binding.root.alpha = 0f
        binding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val o = binding.root.viewTreeObserver
                // A ViewTreeObserver that is no longer alive throws if used, so the listener is
                // removed and the animation started only while it is alive.
                if (o.isAlive) {
                    o.removeOnPreDrawListener(this)
                    container.alpha = 1f
                    giftImage.alpha = 1f
                    binding.root.alpha = 1f
                    showAnimator.duration =
                        fadeDuration + if (queue.getPendingCount() > 0) shortDuration else longDuration
                    showAnimator.start()
                }
                return true
            }
        })
    }

    override fun reset() {
        super.reset()
        binding.root.alpha = 0f
    }

    override fun bindMeta(meta: PackableEntry, add: Boolean, first: Boolean, second: Boolean) {
        super.bindMeta(meta, add, first, second)
        if (meta is GiftSlotEntry) {
            binding.countText.text = meta.sender.nickname
            binding.nameText.text = binding.root.context.getString(StringResources3.message_sendGiftTo, meta.targetName)
            binding.slotAvatar.loadAvatar(meta.avatarUrl)
        }
    }
}
