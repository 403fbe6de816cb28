package com.netease.bae.message.impl.vchat.ui.prompt

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import unnamed.VChatPromptQueue
import unnamed.ViewGroupHolder

/**
 * Each call builds a new prompt queue whose panel is added to the page's root container.
 */
class PromptModule {

    fun providePromptQueue(activity: FragmentActivity, binding: ActivityVchatBinding) =
        VChatPromptQueue(activity, ViewGroupHolder(binding.rootContainer))
}
