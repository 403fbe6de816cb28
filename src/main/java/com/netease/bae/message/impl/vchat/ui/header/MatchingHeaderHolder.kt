/*
 * Plugin that inflates the matching header layout and binds it to the shared VChatViewModel
 * object. VChatHeaderAdapter creates it for a match in status 0 or 1.
 */
package com.netease.bae.message.impl.vchat.ui.header

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.VChatItemBinding2
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds2
import unnamed.ViewHost

class MatchingHeaderHolder constructor(
    host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<VChatItemBinding2, Any>(locator, host) {

    private val viewModel by lazy { VChatViewModel }

    override fun getLayoutId() = LayoutIds2.layout_matching_header

    override fun onBind(binding: VChatItemBinding2) {
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // refresh the views.
        binding.lifecycleOwner = lifecycleOwner()
        binding.viewModel = viewModel
    }

}
