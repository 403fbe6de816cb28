/*
 * Builds the team chat page's audio record binder with an attacher that adds the record view to
 * the page's root view, filling it.
 */
package com.netease.bae.message.impl.team.plugins.audio

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import unnamed.AudioRecordBinder
import unnamed.ViewGroupHolder

/**
 * Makes the audio record overlay of the team chat page, laid over the whole page.
 */
class AudioModule {

    fun createPlugin(fragment: Fragment, binding: TeamMessageDetailBinding): AudioRecordBinder {
        // The cast throws if the binding's root is not a ViewGroup.
        return AudioRecordBinder(fragment, FullScreenAttacher(binding.root as ViewGroup))
    }

    private class FullScreenAttacher(root: ViewGroup) : ViewGroupHolder<ViewGroup>(root) {
        override fun attachView(view: View) {
            // MATCH_PARENT in both directions makes the view cover the whole root.
            container.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }
}
