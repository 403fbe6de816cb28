/*
 * Builds the input area's plugins for a fragment, each attached to a part of the InputPanelBinding
 * through its own attacher, and hands them out through getters. The panels exposed by getters are
 * created lazily on first access and reused afterwards. The audio record plugin reports back to
 * the activity-scoped InputViewModel: one callback switches the input mode, the other stores its
 * result as the view model's audio record value.
 */
package com.netease.bae.message.impl.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.InputPanelBinding
import unnamed.ViewGroupHolder

class InputPanelHolder(
    host: Fragment,
    binding: InputPanelBinding
) {

    private val host = host
    private val binding = binding
    private val viewModel by lazy {
        // Scoped to the activity, so it is the same instance that other plugins get when they
        // request InputViewModel from the same activity.
        ViewModelProvider(host.requireActivity())[InputViewModel::class.java]
    }

    private val toolbarPanel: InputPanelPlugin by lazy {
        InputPanelPlugin(
            host,
            BottomLayoutAttacher(binding.contentLayout)
        )
    }

    private val editorPanel: InputEditorPlugin by lazy {
        InputEditorPlugin(
            host,
            MarginLayoutAttacher(binding.contentLayout)
        )
    }

    private val mediaPanel: AudioRecordPlugin by lazy {
        AudioRecordPlugin(
            host,
            TopLayoutAttacher(binding.contentLayout),
            {
                viewModel.switchInputMode()
            },
            {
                viewModel.getAudioRecord().value = it
            }
        )
    }

    private val entryPanel: InputEntryPlugin by lazy {
        InputEntryPlugin(host, ViewGroupHolder(binding.rootFrame))
    }

    fun getBottomPanel() = toolbarPanel
    fun getToolbarPanel() = mediaPanel

    /**
     * Unlike the getters, this builds a new EmojiPanelPlugin on every call, attached to
     * toolbarLayout.
     */
    fun createMediaPanel() =
    EmojiPanelPlugin(host, ViewGroupHolder(binding.toolbarLayout))

    fun getEmojiPanel() = editorPanel
    fun getRecordPanel() = entryPanel

}
