/*
 * Builds a dialog's content panel inside a sliding container and controls how it collapses,
 * expands and closes. The constructor applies size, margins, gravity and close rules from the
 * config. It also wires the swipe, outside-tap and close-button handlers, and each of them ends in
 * dismiss. show() collapses the content once it is laid out, and hide() expands it again. Three
 * flags hold the state: pending while collapsed, closing once a close has begun, and finished
 * after dismiss, which makes later show() calls do nothing.
 */
package com.netease.cloudmusic.bottom

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import com.netease.cloudmusic.commonui.databinding.LayoutCommonDialogFragmentBinding
import unnamed.BottomCallback
import unnamed.BottomDialogConfig

class BottomOverlayController(
    val callback: BottomCallback,
    private val customView: View,
    val binding: LayoutCommonDialogFragmentBinding,
    config: BottomDialogConfig,
) {
    /**
     * True only when outside touches may cancel and the content is not centered; hide() restores
     * this value after show() has turned swiping off.
     */
    private val swipeable = config.cancelOnTouchOutside && config.gravity != Gravity.CENTER
    private var pending = false
    private var closing = false
    private var finished = false

    init {
        binding.container.addView(customView)
        config.maxHeight.takeIf { it != 0 }?.let(binding.root::setBackgroundColor)

        customView.background = config.background

        val slideContainer = binding.container
        slideContainer.layoutParams.apply {
            width = config.width
            height = config.height
            // A width cap narrows the content to it, never wider than the screen.
            config.maxWidth.takeIf { it > 0 }?.let { width = minOf(it, customView.resources.displayMetrics.widthPixels) }

            config.navBarColor?.let {
                (this as? ViewGroup.MarginLayoutParams)?.leftMargin = it.toInt()
            }
            config.bottomColor?.let {
                (this as? ViewGroup.MarginLayoutParams)?.rightMargin = it.toInt()
            }
            config.topColor?.let {
                (this as? ViewGroup.MarginLayoutParams)?.topMargin = it.toInt()
            }
            config.statusBarColor?.let {
                (this as? ViewGroup.MarginLayoutParams)?.bottomMargin = it.toInt()
            }
        }

        binding.root.gravity = config.gravity
        // Centered content never swipes; the field already leaves it out.
        binding.container.setSwipeable(swipeable)
        // A clickable, focusable container takes taps on the content, so they do not fall through
        // to the root's dismiss listener.
        if (!swipeable) {
            binding.container.isClickable = true
            binding.container.isFocusable = true
        }
        // Top, bottom or centered content closes vertically; top or left content closes horizontally
        val closeOnVerSwipe =
            ((config.gravity and Gravity.TOP) == Gravity.TOP
                    || (config.gravity and Gravity.BOTTOM) == Gravity.BOTTOM
                    || config.gravity == Gravity.CENTER)
        // Example: Gravity.BOTTOM (0x50) masked with TOP gives 0x10 and masked with LEFT gives 0,
        // so bottom content closes only vertically.
        val closeOnHorSwipe = ((config.gravity and Gravity.TOP) == Gravity.TOP
                || (config.gravity and Gravity.LEFT) == Gravity.LEFT)
        binding.container.setSlideDirections(closeOnVerSwipe, closeOnHorSwipe)
        binding.container.setSlideListener(object : StableSlidingLayout.SlideListener {
            override fun onSlide(offset: Float) {}

            override fun onClosed() {
                if (!callback.isCancelable()) return
                // A swipe close is ignored while show() has the content collapsed.
                if (pending) return
                dismiss(true)
            }

            override fun onOpened() {}
        })
        binding.root.setOnClickListener {
            if (!callback.isCancelable()) return@setOnClickListener
            if (!config.dimEnabled || !config.backPressEnabled) return@setOnClickListener
            // The closing flag stops repeated taps from calling dismiss more than once.
            if (closing) return@setOnClickListener
            closing = true
            dismiss()
        }
        // The close button shows only when vertical closing applies and a foreground drawable is
        // given; a click reports onCloseClick before the animated dismiss.
        if (closeOnVerSwipe && config.foreground != null) {
            binding.slide.apply {
                setImageDrawable(config.foreground)
                visibility = View.VISIBLE
                if (config.softInputMode >= 0) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = config.softInputMode
                }
            }
            binding.slide.setOnClickListener {
                callback.onCloseClick()
                dismiss(true)
            }
        }

        binding.root.fitsSystemWindows = false
        binding.root.requestFocus()
    }

    /**
     * Collapses the content to 0 and turns swiping off, so a tap on the container becomes the way
     * to close; that tap checks cancelable and closing just as the root's tap does.
     */
    private fun setInitialState() {
        binding.container.collapse(customView, 0f)
        binding.container.setSwipeable(false)
        binding.container.setOnClickListener {
            if (!callback.isCancelable()) return@setOnClickListener
            if (closing) return@setOnClickListener
            closing = true
            dismiss(true)
        }
    }

    fun dismiss(animated: Boolean = false) {
        // The callback is asked to animate when the caller requests it or when the content is
        // still collapsed by show(); after this, the flags mark the dialog as closed.
        callback.onDismiss(animated || pending)
        closing = true
        finished = true
        pending = false
    }

    fun show() {
        if (finished) return
        pending = true
        // When a layout pass is pending, collapsing waits for the next pre-draw so it acts on
        // measured sizes; otherwise it runs at once.
        if (binding.container.isLayoutRequested) {
            OneShotPreDrawListener.add(binding.container, { setInitialState() })
        } else {
            setInitialState()
        }
    }

    fun hide() {
        // Without an earlier show() this does nothing; otherwise it undoes show() and then
        // notifies onRestore.
        if (!pending) return
        pending = false
        binding.container.expand(customView)
        binding.container.setSwipeable(swipeable)
        binding.container.setOnClickListener(null)
        callback.onRestore()
    }
}
