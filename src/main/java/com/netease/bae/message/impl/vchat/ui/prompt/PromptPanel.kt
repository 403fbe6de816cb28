/*
 * Shows queued PromptInfo messages one at a time in a single row and fades each one out before the
 * queue moves on. bindMeta fills the row with the prompt's text, background color, font color and
 * icon. Each shown item schedules a dismiss task for 2000 ms later, and each added item cancels
 * the pending task. The dismiss path fades the row out and only then calls the base finishCurrent.
 * The base class also receives 15000 ms, which QueuedPlugin interprets.
 */
package com.netease.bae.message.impl.vchat.ui.prompt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.ui.QueuedPlugin
import com.netease.bae.message.databinding.AvatarListItemBinding
import com.netease.bae.message.impl.vchat.meta.PromptInfo
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.DrawableIds2
import unnamed.GradientBuilder
import unnamed.LayoutIds2
import unnamed.QueueableHandler
import unnamed.ServiceFacade
import unnamed.ViewHost

class PromptPanel(locator: ViewHost, queue: QueueableHandler<PromptInfo, PromptInfo>, host: FragmentActivity)
    : QueuedPlugin<AvatarListItemBinding, PromptInfo, PromptInfo>(locator, queue, host, 15000L) {

    /**
     * One shared Runnable instance, so removeCallbacks in onItemAdded cancels the exact task that
     * onItemShown posted.
     */
    private val autoDismissTask = Runnable { finishCurrent() }

    override fun finishCurrent() {
        // fade the prompt out before it is finished
        getBinding()?.root?.run {
            // The base finishCurrent runs only when the 300 ms fade ends; with no binding, the
            // elvis branch finishes at once with no animation.
            animate().alpha(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The labelled super is needed because plain super inside the anonymous
                    // listener would refer to AnimatorListenerAdapter.
                    super@PromptPanel.finishCurrent()
                }
            })
        } ?: super.finishCurrent()
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_vchat_prompt

    override fun bindMeta(meta: PromptInfo, changed: Boolean) {
        getBinding()?.run {
            val msg = meta
            // The previous dismissal left the root at alpha 0, so without this reset the next
            // prompt would be bound but invisible.
            root.alpha = 1f
            countView.text = msg.text
            container.background = GradientBuilder.run {
                // A color of 0 counts as unset and falls back to the themed b_75 color.
                if (msg.backgroundColor != 0) solid(msg.backgroundColor)
                else solidWithTheme(ColorRes2.b_75)
            }.withCorner(CornerRadius.Corners.all(10f)).build()
            countView.setTextColor(if (msg.fontColor != 0) msg.fontColor
                    else Color.WHITE)
            val url = if (msg.icon.isNotEmpty()) msg.icon
            else "res:///${DrawableIds2.icon_warning_20}"
            ServiceFacade.getService(IImage::class.java).loadImage(avatarView, url)
        }
    }

    override fun onItemAdded(msg: PromptInfo) {
        super.onItemAdded(msg)
        taskHandler().removeCallbacks(autoDismissTask)
    }

    override fun onItemShown(msg: PromptInfo) {
        super.onItemShown(msg)
        taskHandler().postDelayed(autoDismissTask, 2000L)
    }
}
