/*
 * Drives one gift display slot through a state machine of image loading, fade-in, visible,
 * fade-out and hidden, while a RollingNumberController animates its count. showMeta sets the
 * counts and enters state 0, loadGiftImage moves to 1, the show animator reaches 2 after the fade
 * and enters 3 when it ends, and the hide animator ends in 4, which resets the slot and hands a
 * copy of the entry back to the GiftSlotQueue. appendMeta adds quantity to the running total, and
 * canAccept, isMergeable and isMatch tell the queue whether an entry may join. setQueue must be
 * called first, since queue is lateinit.
 */
package com.netease.play.gift.queue.slot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.queue.slot.marquee.GiftNumberView
import com.netease.play.gift.queue.slot.marquee.RollingNumberController
import unnamed.CloseableAnimatedImage2
import unnamed.FlagChangeListener
import unnamed.ImageRequest2
import unnamed.MetaQueue
import unnamed.PackableEntry
import unnamed.R
import unnamed.SlotHolder
import unnamed.WeakContextTarget

open class SimpleSlotHolder(
    root: View,
    private val giftCount: GiftNumberView,
    private val image: SimpleDraweeView? = null
) : MetaQueue<PackableEntry>, SlotHolder {
    private var meta: PackableEntry? = null

    /**
     * Loads iconUrl into the gift image when the preview load fails, and starts the animated image
     * on success only while the slot is still occupied.
     */
    private class GiftImageCallback(val url: String, context: Context, private val holder: SimpleSlotHolder) : WeakContextTarget(context) {
        override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
            val dittoProxy = DittoManager.getInstance()
            dittoProxy.load(ImageRequest2.create(1).into(holder.giftImage).url(url))
            Log.d("SimpleSlotHolder", "onLoadFailed", throwable)
        }

        override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
            if (holder.isEmpty())
                return
            (drawable as CloseableAnimatedImage2).value?.start()
        }

    }

    protected lateinit var queue: GiftSlotQueue
        private set

    /**
     * shownCount is where the count display starts and totalCount the running total; their gap
     * decides whether bindMeta counts up.
     */
    private var shownCount = 0
    private var totalCount = 0

    /**
     * When positive, replaces the show animator duration each time the slot enters or re-enters
     * state 2.
     */
    private var pendingDuration = 0L
    /**
     * Copied from the entry's isStackable; while true canAccept refuses more entries.
     */
    private var isLastGift = false
    /**
     * Set while a count-up plays; blocks canAccept and makes isMergeable true.
     */
    private var isDelayed = false

    private var isHolding = false

    protected var fadeDuration = 300L
    protected var longDuration = 1500L
    protected var shortDuration = 800L
    private var level: Int = -1

    private val stateListeners = ArrayList<FlagChangeListener>()
    protected val container: View = root.findViewById(R.id.giftCountContainer)
    protected val giftImage: SimpleDraweeView = image ?: root.findViewById<SimpleDraweeView>(R.id.giftImage)
    private val marqueeHelper = RollingNumberController(this, giftCount)

    init {
        addStateListener(marqueeHelper)
    }

    // -1 initial, 0 loading image, 1 fading in, 2 visible, 3 fading out, 4 hidden
    private var stateValue = -1

    /**
     * Setting it moves the slot to that state, as [setState].
     */
    protected var state: Int
        get() = stateValue
        set(value) = setState(value)


    protected val showAnimator by lazy { createShowAnimator() }
    private val hideAnimator by lazy { createHideAnimator() }


    open fun createShowAnimator(): ValueAnimator {
        // The total duration is set before each start: with fadeDuration 300 it is 300 + 800 =
        // 1100 ms while others wait, otherwise 300 + 1500 = 1800 ms.
        return ValueAnimator.ofInt((fadeDuration + longDuration).toInt()).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                val currentPlayTime = it.currentPlayTime
                if (currentPlayTime < fadeDuration) {
                    // Ease-out: at 150 ms of a 300 ms fade, v is 0.5 and alpha 0.75.
                    val v = 1 - currentPlayTime.toFloat() / fadeDuration
                    val alpha = 1 - v * v
                    container.alpha = alpha
                    giftImage.alpha = alpha
                } else if (state != 2) {
                    container.alpha = 1f
                    giftImage.alpha = 1f
                    setState(2)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    container.alpha = 0f
                    giftImage.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling this animator also ends it; an emptied slot is not faded out.
                    if (!isEmpty()) {
                        setState(3)
                    }
                }
            })
        }
    }

    open fun createHideAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f).apply {
            duration = fadeDuration
            addUpdateListener {
                val animatedFraction = it.animatedFraction
                container.alpha = 1 - animatedFraction
                giftImage.alpha = 1 - animatedFraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A hide cancelled by a return to state 2 ends with state already 2, so only a
                    // completed fade-out hides the slot.
                    if (state == 3) {
                        setState(4)
                    }
                }
            })
        }
    }

    open fun loadGiftImage() {
        if (meta != null) {
            val payload = meta!!.requirePayload<Gift>()
            val iconUrl = payload.iconUrl()
            val iconPreviewUrl = payload.previewUrl()

            val dittoProxy = DittoManager.getInstance()
            dittoProxy.load(ImageRequest2.create(7).into(giftImage).url(iconPreviewUrl).callback(GiftImageCallback(iconUrl, giftImage.context, this)))
        }

        // Entered right after the request is issued, so the fade-in does not wait for the image.
        setState(1)
    }

    override fun showMeta(meta: PackableEntry, force: Boolean, immediately: Boolean) {
        this.meta = meta
        isLastGift = meta.isStackable
        shownCount = meta.quantity
        totalCount = shownCount
        // Without force the marquee jumps to the total; with force shownCount is 0, so bindMeta
        // sees the whole quantity as a gap to count up.
        shownCount = when {
            !force -> {
                marqueeHelper.snapTo(totalCount)
                totalCount
            }
            else -> 0
        }
        if (force && !isLastGift) {
            updateLevelByCount(1)
        } else {
            updateLevelByCount(totalCount)
        }
        bindMeta(meta, false, immediately, force)

        setState(0)
    }

    open fun bindMeta(item: PackableEntry, flush: Boolean, immediately: Boolean, force: Boolean) {
        val expired = item.isExpired
        val value = item.price
        // Example: a forced, immediate, unexpired non-stackable entry of 20 shown from 0 gives
        // diff 20 > 8, so it counts up over 2000 ms and sets isDelayed; a gap of 8 or less holds
        // instead with duration 0.
        val diff = totalCount - shownCount
        val allowIncrement = immediately && !expired && force
        val isStackable = item.isStackable
        val playIncrement = allowIncrement && diff > 8 && !isStackable
        val shouldInterrupt = isStackable || playIncrement
        val duration = when {
            isStackable -> {
                val meta = meta
                // Stackable entries run for the current meta's periodMillis, or price seconds when
                // there is no meta.
                val periodMillis = meta?.periodMillis ?: (value * 1000L)
                isHolding = false
                periodMillis
            }
            playIncrement -> {
                val durationForCount = durationForCount(diff)
                updateLevelByCount(totalCount)
                isDelayed = true
                isHolding = false
                durationForCount
            }
            else -> {
                isHolding = true
                0L
            }
        }
        // The third argument is 1 for stackable entries and count-ups, otherwise 0; the second is
        // true only from showMeta, which passes flush false.
        marqueeHelper.show(totalCount, !flush, if (shouldInterrupt) 1 else 0, duration)
    }

    /**
     * Longer gaps count up for longer: 49 gives 2000 ms, 120 gives 3000 ms, 300 or more 4000 ms.
     */
    private fun durationForCount(diff: Int): Long {
        return when {
            diff < 50 -> {
                2000L
            }
            diff < 100 -> {
                2500L
            }
            diff < 300 -> {
                3000L
            }
            else -> {
                4000L
            }
        }
    }

    open fun startShowAnimation() {
        showAnimator.duration = fadeDuration + (if (queue.getPendingCount() > 0) shortDuration else longDuration)
        showAnimator.start()
    }

    open fun startFadeOut() {
        hideAnimator.start()
    }

    @JvmName("changeState")
    protected fun setState(
        target: Int
    ) {
        // Listeners hear every call, repeats of the current state included, before any transition
        // runs.
        stateListeners.forEach {
            it.onFlagChanged(target, state == target)
        }

        val previous = state
        if (state != target) {
            stateValue = target
            when (target) {
                0 -> {
                    loadGiftImage()
                }
                1 -> {
                    startShowAnimation()
                }
                2 -> {
                    // Coming back from fading out or hidden: cancel the fade, restart the show
                    // animator if needed and seek past the fade so the slot is fully visible at
                    // once.
                    if (previous > 2) {
                        if (hideAnimator.isRunning) {
                            hideAnimator.cancel()
                        }
                        if (!showAnimator.isRunning) {
                            showAnimator.start()
                        }
                        container.alpha = 1f
                        giftImage.alpha = 1f
                        showAnimator.currentPlayTime = fadeDuration
                    }
                    if (pendingDuration > 0) {
                        showAnimator.duration = pendingDuration
                    }
                }
                3 -> {
                    startFadeOut()
                }
                4 -> {
                    container.alpha = 0f
                    giftImage.alpha = 0f
                    // The entry is copied with the shown total before reset clears meta and
                    // totalCount, then returned to the queue as history.
                    val entry = meta?.cloneWithTimestamp(totalCount)
                    val value = entry?.value ?: 0L
                    // reset enters state 4 again; as state is already 4 this only notifies
                    // listeners.
                    reset()
                    offerToQueue(entry, value, false)
                }
            }
        } else {
            // Re-entering a state: 0 reloads the image, 2 restarts the visible period by seeking
            // back to the end of the fade.
            when (target) {
                0 -> {
                    loadGiftImage()
                }
                2 -> {
                    if (!showAnimator.isRunning) {
                        showAnimator.start()
                    }
                    if (pendingDuration > 0) {
                        showAnimator.duration = pendingDuration
                    }

                    container.alpha = 1f

                    showAnimator.currentPlayTime = fadeDuration
                }
            }
        }
    }

    open fun setLevel(level: Int) {
        if (this.level == level) {
            return
        }

        marqueeHelper.setColor(level)

        this.level = level
    }

    override fun setPendingDuration(duration: Long) {
        var newDuration = duration
        // A non-positive duration falls back to the fade plus the short or long hold, chosen by
        // whether the queue has waiting groups.
        if (newDuration <= 0) {
            newDuration = fadeDuration + (if (queue.getPendingCount() > 0) shortDuration else longDuration)
        }

        pendingDuration = newDuration

        // Applied at once when the slot is at or past state 2, by re-entering state 2.
        if (state >= 2) {
            setState(2)
        }
    }

    override fun updateLevelByCount(count: Int) {
        // Example: a count of 25 gives level 3; anything above 299 gives 6.
        when {
            count <= 9 -> setLevel(1)
            count <= 19 -> setLevel(2)
            count <= 49 -> setLevel(3)
            count <= 99 -> setLevel(4)
            count <= 299 -> setLevel(5)
            else -> setLevel(6)
        }
    }

    override fun onHoldChanged(holding: Boolean, stack: Int) {
        if (isHolding != holding) {
            isHolding = holding
            if (!holding) {
                // Only the change to not holding posts a refresh, which runs later on the view's
                // thread and re-dispatches the queue.
                container.post(refreshRunnable)
            }
        }
    }

    override fun onRecovered(big: Boolean, stack: Long) {
        // Clears the blocking flags and catches shownCount up so canAccept may take entries again,
        // then asks the queue to dispatch.
        if (!big) {
            isLastGift = false
            isDelayed = false
            shownCount = totalCount
            container.post(refreshRunnable)
        }
    }

    private val refreshRunnable = Runnable {
        // Passes true as isMax, so the queue dispatches without adding this entry to its history.
        offerToQueue(meta, meta?.value ?: -1L, true)
    }

    override fun reset() {
        isLastGift = false
        isDelayed = false
        isHolding = false
        marqueeHelper.reset()
        // Cancelling after the move to state 4 lets the show animator's end handler see an empty
        // slot and skip the fade-out.
        setState(4)
        if (showAnimator.isRunning) {
            showAnimator.cancel()
        }
        if (hideAnimator.isRunning) {
            hideAnimator.cancel()
        }
        totalCount = 0
        pendingDuration = 0L
        meta = null
    }

    override fun appendMeta(meta: PackableEntry, force: Boolean) {
        // Quantity accumulates against an unchanged shownCount, so repeated appends widen the
        // count-up gap; a non-stackable entry gets a new level only when bindMeta starts a
        // count-up.
        totalCount += meta.quantity
        this.meta = meta
        this.isLastGift = meta.isStackable
        if (isLastGift) {
            updateLevelByCount(totalCount)
        }
        bindMeta(meta, true, force, true)
    }

    override fun canAccept(meta: PackableEntry): Boolean {
        // Needs the same group, a current entry that is not stackable and no running count-up;
        // while holding, the newcomer must not be stackable.
        return isMatch(meta) && !isLastGift && !isDelayed && (!isHolding || !meta.isStackable)
    }

    override fun isMergeable(meta: PackableEntry): Boolean {
        // A slot in the middle of a count-up can still take a same-group entry through
        // dispatchWaiting's merge path.
        return isMatch(meta) && isDelayed
    }

    override fun isMatch(meta: PackableEntry): Boolean {
        return !isEmpty() && meta.isSameGroup(this.meta)
    }

    override fun getDuration2(): Long {
        return fadeDuration
    }

    override fun isEmpty(): Boolean {
        // The initial and hidden states both count as empty, so a new holder can take an entry at
        // once.
        return state == 4 || state == -1
    }

    fun addStateListener(onStateListener: FlagChangeListener) {
        stateListeners.add(onStateListener)
    }

    fun setQueue(manager: GiftSlotQueue) {
        this.queue = manager
    }

    protected val giftCountQueue: GiftSlotQueue
        get() {
            return queue
        }
    protected val showState: Int
        get() {
            return state
        }

    companion object

    private fun offerToQueue(meta: PackableEntry?, value: Long, isHolding: Boolean) {
        queue.scheduleMeta(meta, value, isHolding)
    }

}
