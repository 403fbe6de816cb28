/*
 * Relays the image grid's drag callback to the publish screen: a drag start hides the keyboard,
 * and each change resyncs the fragment's selected media.
 */
package com.netease.bae.feed.impl.publish.ui

import com.netease.cloudmusic.utils.UIUtil
import unnamed.ChangeObserver
import unnamed.FeedsPublishBinding

class EditorChangeListener(
    private val binding: FeedsPublishBinding,
    private val fragment: FeedsPublishFragment
) : ChangeObserver {
    override fun onStart() {
        UIUtil.hideKeyboard(binding.contentEditText.context, binding.contentEditText)
    }

    override fun onChange() {
        fragment.onAdapterChanged()
    }
}
