/*
 * Picks which header plugin the call screen shows, based on the shared VChatViewModel object. Each
 * callStatus change, observed with the host as lifecycle owner, maps isMatch and the status to a
 * holder type and passes it to render. createPlugin turns that type into a holder whose view is
 * placed by HeaderLayoutFactory. createMeta returns null for every status.
 */
package com.netease.bae.message.impl.vchat.ui.header

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.EmptyViewHolder
import unnamed.InfoBinder

class VChatHeaderAdapter constructor(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding,
) : PluginDispatcher<Any, InfoBinder<Any>>() {

    private val viewModel = VChatViewModel

    /**
     * The factory is built the first time createPlugin needs a locator.
     */
    private val factory by lazy {
        HeaderLayoutFactory(host, binding)
    }

    companion object {
        private const val TYPE_MATCHING = 1
        private const val TYPE_CALL_USER = 2
        private const val TYPE_CONNECTED_USER = 3
    }

    init {
        viewModel.callStatus.observe(host, ::onStatusChanged)
    }

    // Status 0 and 1 keep the matching header in matching mode and no header otherwise.
    private fun onStatusChanged(status: Int?) {
        // A null isMatch counts as no match. Examples: isMatch true with status 1 gives
        // TYPE_MATCHING, and with status 3 gives TYPE_CALL_USER. isMatch false with status 3 gives
        // TYPE_CONNECTED_USER. A null status is neither 0 nor 1, so it takes the second branch.
        val index = if (viewModel.isMatch.value == true) {
            if (status == 0 || status == 1) {
                TYPE_MATCHING
            } else {
                TYPE_CALL_USER
            }
        } else {
            if (status == 0 || status == 1) {
                // Index 0 matches no declared type, so createPlugin gives EmptyViewHolder.
                0
            } else {
                TYPE_CONNECTED_USER
            }
        }
        render(index)
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return when(holderType) {
            TYPE_MATCHING -> MatchingHeaderHolder(host, factory.createLocator())
            // Calling and connected users share one holder class, and each gets a fresh locator.
            TYPE_CALL_USER,
            TYPE_CONNECTED_USER -> NewVChatHeaderHolder(host, factory.createLocator())
            else -> {
                EmptyViewHolder()
            }
        }
    }

    override fun createMeta(status: Int): Any? {
        return null
    }

}
