/*
 * Drives the animated extras on one mic seat: a gift count badge, a gift image or text, and a
 * sticker. Two counters back the `current` and `total` values of CounterControl, and delayed
 * handler messages carry those values. A sticker first loads as an animation; when it ends or
 * fails to load, a static image is shown instead. `loadStickerStaticUrl` then checks the seat
 * after one second, and it needs `setMicUser` to have been called so it can find the right seat.
 */
package com.netease.cloudmusic.live.demo.mic.v2.plugins

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.v2.PartyMicSeatLayout
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CounterControl
import unnamed.ImageRequest2
import unnamed.GiftTextPlugin
import unnamed.KeyValuePair
import unnamed.PartyMicGiftMeta
import unnamed.PluginHandler
import unnamed.StickerCountPlugin
import unnamed.StickerPlugin
import unnamed.UserSeatState
import unnamed.WeakContextTarget

/**
 * `ejectStickerCount` is the value read through `current`, and `micGiftCount` is the value read
 * through `total`; both start at 0 unless passed in.
 */
class MicDynamicUiHolder(val lifecycleOwner: Fragment, val factory: PartyMicSeatLayout, private var ejectStickerCount: Int = 0, private var micGiftCount: Int = 0) :CounterControl {

    private var micUser: UserSeatState<MicMeta>? = null
    private var stickerJob: Job? = null
    /**
     * Created on first use, with this holder as its CounterControl; message codes 1 and 2 are sent
     * to it below.
     */
    private val handler by lazy {
        PluginHandler(this)
    }
        private val giftCountView by lazy {
            StickerCountPlugin(lifecycleOwner, factory.hatKingItem)
        }
        private val stickerImageView by lazy {
            StickerPlugin(lifecycleOwner, factory.iconGroupItem)

        }
        private val giftTextView by lazy {
            GiftTextPlugin(lifecycleOwner, factory.micContainerItem)
        }

    /**
     * Removing any pending code-2 message first means a new gift restarts the 2500 ms wait, so
     * only one such message is ever queued; arg1 carries `total` as it is when the message is
     * posted.
     */
    private fun scheduleGiftHide() {
        handler.removeMessages(
            2
        )
        val view = Message.obtain(handler);
        view.what = 2
        view.arg1 = total
        handler.sendMessageDelayed(view, 2500)
    }


    /**
     * Zeroes `total` and hides the badge and the text view; `current` is left unchanged.
     */
    override fun reset() {
        setMicGiftCount(0)
        giftCountView.hide("")
        giftTextView.hide("")
    }

        /**
         * A count of 0 goes to `advance`, which zeroes `current` and hides the badge. For example,
         * a count of 5 stores 5 as `current`, shows "x5", and replaces any pending code-1 message
         * with one that carries 5 and is sent after 1000 ms.
         */
        fun showGiftCount(count: Int) {
            if(count == 0) {
                this.advance()
            } else {
                setEjectStickerCount(count)
                this@MicDynamicUiHolder.giftCountView.show(String.format("x%s", count))
                this@MicDynamicUiHolder.handler.removeMessages(1);
                val msg = Message.obtain(this@MicDynamicUiHolder.handler);
                msg.what = 1
                msg.arg1 = current
                this@MicDynamicUiHolder.handler.sendMessageDelayed(msg, 1000L)
            }
        }

    override val current: Int
        get() = ejectStickerCount

    override val total: Int
        get() = micGiftCount


    override fun advance() {
        setEjectStickerCount(0)
        this.giftCountView.hide("")
    }

    private var stickerDrawable: AnimatedDrawableWrapper? = null
    /**
     * A `repeat` of 0 marks a fresh sticker. It cancels the pending static-image check and stops a
     * running animation, and the listener is detached before `stop` so the old end callback does
     * not start another round. With `repeat` 1, both are left as they are.
     */
    fun showSticker(
        stickerMessage: StickerMessage,
        repeat: Int
    ) {

        if (repeat == 0) {
            stickerJob?.cancel()
        }
        val sticker = stickerMessage.sticker
        if (sticker != null) {
            if (stickerDrawable?.isRunning == true) {
                if (repeat == 0) {
                    stickerDrawable?.setAnimatorListener(null)
                    stickerDrawable?.stop()
                    stickerDrawable = null
                }
            }
            // Caching is turned off, so every call fetches `dynamicUrl` again; the target is built
            // on the application context rather than the fragment's.
            DittoManager.getInstance().load(
                ImageRequest2.create(7).url(sticker.dynamicUrl).cache(false).target(object : WeakContextTarget(
                    ApplicationWrapper.getInstance()
                ) {
                    override fun onLoaded(request: ImageRequest2?, drawable: Drawable) {
                        super.onLoaded(request, drawable)
                        (drawable as? AnimatedDrawableWrapper)?.let {
                            stickerDrawable = it
                            stickerDrawable?.setStopOnLoop(true)
                            stickerDrawable?.setAnimatorListener(
                                StickerAnimationEndListener(
                                    stickerMessage,
                                    this@MicDynamicUiHolder,
                                    repeat
                                )
                            )
                            stickerImageView.show(KeyValuePair("", stickerDrawable))
                        }
                    }

                    // On failure, the random sticker's `picUrl` is used when `random` is set, and
                    // otherwise the sticker's `staticUrl`.
                    override fun onLoadFailed(request: ImageRequest2?, e: Throwable) {
                        super.onLoadFailed(request, e)
                        stickerMessage.random?.let {
                            loadStickerStaticUrl(it.picUrl)
                        } ?: run {
                            loadStickerStaticUrl(sticker.staticUrl)
                        }
                    }
                })
            )
        } else {
            stickerImageView.hide(null)
        }
    }

    /**
     * Chains sticker rounds. Without `random`, a round with `repeat` 0 ends by calling
     * `showSticker` with `repeat` 1, and that second round ends with an empty static URL, so the
     * animation plays at most twice. With `random`, its `picUrl` is shown after the first round.
     */
    class StickerAnimationEndListener(
        private val stickerMessage: StickerMessage,
        private val holder: MicDynamicUiHolder, private val repeat: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            stickerMessage.random?.let {
                holder.loadStickerStaticUrl(it.picUrl)
            } ?: run {
                if (repeat == 1) {
                    holder.loadStickerStaticUrl("")
                } else {
                    holder.showSticker(stickerMessage, 1)
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * The job is stored so a later `showSticker` with `repeat` 0 can cancel it; it runs in the
     * fragment's lifecycleScope and is cancelled with that lifecycle.
     */
    fun loadStickerStaticUrl(url: String) {
        stickerImageView.show(KeyValuePair(url, null))
        // after a second, clear the sticker if the seat of this holder is taken
        stickerJob = lifecycleOwner.lifecycleScope.launch {
            delay(1000)
            kotlin.run {
                val seatStateKV = MicViewModel.obtain().seatMapLive.value
                if (seatStateKV != null) {
                    // The map key is `turnIndex` minus the configured `startPosition`; for
                    // example, seat 3 with `startPosition` 1 reads key 2. Without a mic user, 0 is
                    // used, and a missing entry leaves the sticker shown.
                    val push = seatStateKV[(micUser?.turnIndex ?: 0) - MicViewModel.obtain().dataSource().config.startPosition]?: return@run
                    if (push.user != null) {
                        stickerImageView.hide(null)
                    }

                }

            }

        }


    }

    /**
     * Only code-1 messages are removed here; a queued code-2 message stays.
     */
    fun releaseSticker() {
        handler.removeMessages(1)
        stickerDrawable?.release()
    }

    fun clearContent() {
        giftCountView.hide("")
        stickerImageView.hide(null)
    }

    fun setEjectStickerCount(count: Int) {
        ejectStickerCount = count
    }

    fun setMicGiftCount(count: Int) {
        micGiftCount = count
    }

    /**
     * Stores the gift count as `total` and shows it, for example "x3". The text view shows the
     * image URL only when it is non-empty and is hidden otherwise, and the 2500 ms message is
     * always rescheduled.
     */
    fun showMicGift(micGift: PartyMicGiftMeta) {
        val count = micGift.giftCount
        val giftImgUrl = micGift.giftImgUrl
        setMicGiftCount(count)
        this.giftCountView.show(String.format("x%s", count))
        if (giftImgUrl.length > 0) {
            this.giftTextView.show(giftImgUrl)
        } else {
            this.giftTextView.hide("")
        }
        scheduleGiftHide()
    }

    fun setMicUser(user: UserSeatState<MicMeta>?) {
        micUser = user
    }

    fun isGiftTextShowing(): Boolean {
        return giftTextView.isShowing()
    }
}
