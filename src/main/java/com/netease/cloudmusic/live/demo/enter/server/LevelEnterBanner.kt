/*
 * Shows a room-entry banner for each PriorEnter whose user has something to display, then slides
 * it in and out. bindMeta sizes the avatar, using either a fixed background or the loaded banner
 * image, and only then calls bindBanner, which fills the text and profile and schedules the enter
 * animation. Both animations start from one-shot pre-draw listeners, so they read the frame's
 * width after layout. The enter animation's end listener schedules the exit, and reset detaches
 * listeners and cancels whatever is running.
 */
package com.netease.cloudmusic.live.demo.enter.server

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LifecycleOwner
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.ProfileCardBinding
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler
import com.netease.cloudmusic.live.demo.enter.meta.PriorEnter
import com.netease.cloudmusic.utils.dp
import unnamed.DrawableResources5
import unnamed.BaseControllerListener
import unnamed.LayoutIds5
import unnamed.PriorEnterItem
import unnamed.ServiceFacade
import unnamed.StringResourceIds5
import unnamed.ViewHost

/**
 * Sequence: bindMeta sizes the avatar, then bindBanner sets the text, then the slide-in runs, then the
 * slide-out starts once the slide-in ends.
 */
class LevelEnterBanner(
    queue: EnterRoomMsgHandler,
    locator: ViewHost,
    input: LifecycleOwner
) : PriorEnterItem<ProfileCardBinding>(
    queue, locator, input
) {
    private class EnterAnimEndListener(
        private val banner: LevelEnterBanner
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            banner.scheduleExitAnimation()
        }
    }

    // Slides the banner out to the left while fading it
    private class ExitAnimRunnable(
        private val view: View,
        private val binding: ProfileCardBinding,
        private val banner: LevelEnterBanner
    ) : Runnable {
        override fun run() {
            val w = binding.frame.measuredWidth.toFloat()
            // After a 1.5 s hold the frame moves left by half its measured width while fading out
            // over 500 ms; a 400 px frame ends at -200 px.
            binding.frame.animate()
                .translationX(-w / 2)
                .alpha(0f)
                .setStartDelay(1500L)
                .setListener(banner.animatorListener)
                .setDuration(500L)

        }
    }

    // Slides the banner in from the right while fading it in
    private class EnterAnimRunnable(
        private val view: View,
        private val binding: ProfileCardBinding,
        private val banner: LevelEnterBanner
    ) : Runnable {
        override fun run() {
            val w = binding.frame.measuredWidth.toFloat()
            // The frame jumps half its width to the right before animating back; a 400 px frame
            // starts at 200 px and reaches 0 after a 300 ms delay plus 500 ms, while alpha rises
            // from the 0 set in scheduleEnterAnimation.
            binding.frame.translationX = w / 2
            binding.frame.animate()
                .translationX(0f)
                .alpha(1f)
                .setStartDelay(300L)
                .setListener(EnterAnimEndListener(banner))
                .setDuration(500)
        }
    }

    override fun accept(meta: PriorEnter): Boolean {
        return meta.needShow()
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.live_layout_level_enter
    }

    override fun reset() {
        binding?.run {
            // The listener is cleared before cancel because a cancelled ViewPropertyAnimator still
            // reports onAnimationEnd, which would make EnterAnimEndListener schedule the exit
            // slide.
            frame.animate().setListener(null)
            frame.animate().cancel()
        }
        super.reset()
    }

    override fun bindMeta(meta: PriorEnter, first: Boolean) {
        binding?.run {
            val url = meta.user.enterRoomBanner

            // Without a banner image the avatar shows the default enter background at a fixed 244
            // x 20 dp, and the text is bound at once.
            if (TextUtils.isEmpty(url)) {
                avatar.setBackgroundResource(DrawableResources5.enter_room_bg)
                avatar.layoutParams.run {
                    this.height = 20.dp()
                    this.width = 244.dp()
                }
                avatar.requestLayout()
                bindBanner(meta, this)
            } else {
                ServiceFacade.get(IImage::class.java).loadImage(
                    this.avatar,
                    url, object : BaseControllerListener() {

                        override fun onFinalImageSet(
                            id: String?,
                            imageInfo: ImageInfo?,
                            animatable: Animatable?
                        ) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            imageInfo?.run {
                                // Height is fixed at 32 dp and width follows the image's aspect
                                // ratio; a 600 x 200 image gives ratio 3 and a 96 dp width, and a
                                // zero height falls back to ratio 1.
                                val ratio = if (height > 0) {
                                    width.toFloat() / height
                                } else {
                                    1f
                                }
                                avatar.background = null
                                avatar.layoutParams.run {
                                    this.height = 32.dp()
                                    this.width = (32.dp() * ratio).toInt()
                                }
                                avatar.requestLayout()
                            }
                            // bindBanner runs even when imageInfo is null, and in that case the
                            // avatar's layout params stay as they were.
                            bindBanner(meta, this@run)
                        }

                        override fun onFailure(s: String?, throwable: Throwable?) {
                            super.onFailure(s, throwable)
                            // On load failure the entry is finished without binding text or
                            // starting any animation.
                            finishCurrent()
                        }
                    })
            }

        }
    }

    private fun bindBanner(
        enter: PriorEnter, user: ProfileCardBinding
    ) {
        val name = enter.user.nickName
        // Computed but not used; the banner shows the full nickname
        val shortName = if (name.length > 9) {
            name.subSequence(0, 8)
        } else {
            name
        }
        val nameStyle = SpannableString(
            String.format(
                user.avatar.context.getString(StringResourceIds5.chatRoom_comeInBanner), name
            )
        )
        // Bold covers the first name.length characters, so it marks the nickname only when the
        // format string puts the name first.
        nameStyle.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        user.nameText.text = nameStyle
        user.profile = enter.user
        scheduleEnterAnimation()
    }

    private fun scheduleEnterAnimation() {
        binding?.run {
            // Alpha 0 hides the frame until the runnable has moved it to the right and started the
            // fade-in.
            frame.alpha = 0f
            // The runnable runs just before the next draw, once layout has measured the frame, and
            // invalidate requests that draw.
            OneShotPreDrawListener.add(
                frame,
                EnterAnimRunnable(
                    frame, this,
                    this@LevelEnterBanner
                )
            )
            frame.invalidate()
        }
    }

    private fun scheduleExitAnimation() {
        binding?.run {
            // The exit also waits for a pre-draw pass, so it reads the frame's current measured
            // width.
            OneShotPreDrawListener.add(
                frame,
                ExitAnimRunnable(
                    frame,
                    this,
                    this@LevelEnterBanner
                )
            )
            frame.invalidate()
        }
    }
}
