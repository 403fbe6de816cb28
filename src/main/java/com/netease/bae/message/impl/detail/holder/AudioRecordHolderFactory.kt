/*
 * Builds the binder for the audio record overlay and gives it an attacher that adds the overlay's
 * view to the detail page's root view, stretched to the root's full width and height.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import android.view.ViewGroup
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import unnamed.AudioRecordBinder
import unnamed.ViewGroupHolder

/**
 * Makes the audio record overlay of the one-to-one chat page, laid over the whole detail root.
 */
class AudioRecordHolderFactory {

    fun createAudioRecordBinder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): AudioRecordBinder {
        return AudioRecordBinder(host, FullScreenAttacher(binding.messageDetailRoot))
    }

    private class FullScreenAttacher(root: ViewGroup) : ViewGroupHolder<ViewGroup>(root) {
        /**
         * Each attached view is appended after the container's current children with MATCH_PARENT
         * in both directions; nothing here removes it again.
         */
        override fun attachView(view: View) {
            container.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }
}
