/*
 * Adds video playback to the base image-post row. The same controller renders the media through
 * the base class and is started or stopped here through Playable. The list calls canPlay to check
 * visibility, and detaching the row from the window stops playback.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.feed.impl.adapter.FeedsAdapterController
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import unnamed.Playable

class FeedsVideoViewHolder(
    host: Fragment,
    override val binding: FeedsItemBinding,
    mode: Int,
    private val controller: FeedsAdapterController,
    reportCallback: ((String, View) -> Unit)? = null
) : FeedsTabBaseViewHolder(binding, mode, controller, reportCallback), Playable {

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                stop()
            }
        })
    }

    // Playable while the media area lies within the list's visible bounds.
    override fun canPlay(): Boolean {
        val parent = itemView.parent as? RecyclerView ?: return false
        // With the media at y=100, height 300, and a list 1000 high, the row's y must fall in
        // -100..600.
        return itemView.y >= -binding.mediaItemFeeds.y && itemView.y <= parent.height - binding.mediaItemFeeds.height - binding.mediaItemFeeds.y
    }

    /**
     * playing and stopped each guard their own method and reset the other's, so the controller is
     * reached only when play and stop alternate; a first stop reaches it even if play never ran.
     */
    private var playing = false

    override fun play() {
        if (playing) {
            return
        }
        controller.play()
        playing = true
        stopped = false
    }

    private var stopped = false

    override fun stop() {
        if (stopped) {
            return
        }
        controller.stop()
        stopped = true
        playing = false
    }

}
