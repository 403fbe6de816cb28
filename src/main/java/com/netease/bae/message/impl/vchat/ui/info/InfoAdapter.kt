/*
 * Picks the info plugin from callStatus, isMatch and currentRequest of the shared VChatViewModel
 * object. The observer set in init passes a type to render. createPlugin maps that type to
 * InfoBannerHolder, UserViewModel or EmptyViewHolder, with locators from InfoLayoutFactory, and
 * createMeta returns null.
 */
package com.netease.bae.message.impl.vchat.ui.info

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.UserViewModel

/**
 * Switches the info plugin on each status change. Index 0 and TYPE_USER_OTHER both end up as
 * EmptyViewHolder.
 */
class InfoAdapter constructor(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding,
): PluginDispatcher<Any, InfoBinder<Any>>() {

    private val viewModel = VChatViewModel

    private val factory by lazy {
        InfoLayoutFactory(host, binding)
    }

    companion object {
        private const val TYPE_MATCHING = 1
        private const val TYPE_USER = 2
        private const val TYPE_USER_OTHER = 11
    }

    init {
        viewModel.callStatus.observe(host, ::onStatusChanged)
    }

    // Info is only shown for status 0 and 1; every other status falls back to type 0.
    private fun onStatusChanged(status: Int?) {
        val index = when(status) {
            0,
            1 -> if (viewModel.isMatch.value != true) TYPE_USER else if (viewModel.currentRequest == null) {
                TYPE_USER_OTHER
            } else {
                TYPE_MATCHING
            }
            else -> 0
        }
        render(index)
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return when(holderType) {
            TYPE_MATCHING -> InfoBannerHolder(host, factory.createLocator())
            // UserViewModel is used here as a plugin built from the host and a locator.
            TYPE_USER -> UserViewModel(host, factory.createLocator())
            TYPE_USER_OTHER -> EmptyViewHolder()
            else -> EmptyViewHolder()
        }
    }

    override fun createMeta(status: Int): Any? {
        return null
    }

}
