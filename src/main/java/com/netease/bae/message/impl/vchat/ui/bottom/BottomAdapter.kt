/*
 * Chooses which bottom panel the call screen shows by turning each call status value into a panel
 * type and passing it to render. The constructor observes callStatus against the activity
 * lifecycle. onStatusChanged combines the status with the match, caller and video flags to pick a
 * type. createPlugin then builds the plugin for that type with a placement from
 * BottomLocatorFactory.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.DialingPlugin
import unnamed.InfoBinder

class BottomAdapter(private val host: FragmentActivity, private val binding: ActivityVchatBinding) :
    PluginDispatcher<Any, InfoBinder<Any>>() {

    companion object {
        private const val TYPE_BOTTOM_FILL = 4
        private const val TYPE_CALLEE_BOTTOM = 2
        private const val TYPE_VCALL_BOTTOM = 3
        private const val TYPE_MATCH_ALERT = 6
        private const val TYPE_DIALING = 1

        private const val TYPE_CONNECTING = 5
    }

    private val viewModel = VChatViewModel

    /**
     * Built on the first createPlugin call; each locator method returns a new placement over the
     * same root container.
     */
    private val locatorFactory by lazy { BottomLocatorFactory(host, binding) }

    init {
        viewModel.callStatus.observe(host) {
            onStatusChanged(it)
        }
    }

    private fun onStatusChanged(status: Int?) {
        // Match calls are checked before the caller flag, so a match call gets the alert at status
        // 0 or the connecting control at status 1, whichever side placed it. Example: status 2
        // with isVideo still null gives TYPE_BOTTOM_FILL, because only true selects the video
        // panel.
        val targetType = when (status) {
            0 -> {
                if (viewModel.isMatchCall()) {
                    TYPE_MATCH_ALERT
                } else if (!viewModel.isCaller()) {
                    TYPE_CALLEE_BOTTOM
                } else {
                    TYPE_DIALING
                }
            }
            2 -> {
                if (viewModel.isVideo.value == true) {
                    TYPE_VCALL_BOTTOM
                } else {
                    TYPE_BOTTOM_FILL
                }
            }
            1 -> {
                if (viewModel.isMatchCall()) {
                    TYPE_CONNECTING
                } else if (!viewModel.isCaller()) {
                    TYPE_CALLEE_BOTTOM
                } else {
                    TYPE_DIALING
                }
            }
            else -> null
        }
        // A null status, or any value other than 0, 1 or 2, yields null, and render is not called.
        targetType?.let { render(it) }
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        // TYPE_BOTTOM_FILL has no branch of its own: it and any unknown type reach the else arm
        // and get CallBottomPanel placed by fillLocator.
        return when (holderType) {
            TYPE_DIALING -> DialingPlugin(host, locatorFactory.rootLocator())
            TYPE_CALLEE_BOTTOM -> CalleeBottomPlugin(host, locatorFactory.bottomWrapLocator())
            TYPE_VCALL_BOTTOM -> VCallingBottomPlugin(host, locatorFactory.centerFillLocator())
            TYPE_MATCH_ALERT -> AlertBottomHolder(host, locatorFactory.fullWidthBottomLocator())
            TYPE_CONNECTING -> ConnectingBottomHolder(host, locatorFactory.squareBottomLocator())
            else -> CallBottomPanel(host, locatorFactory.fillLocator())
        }
    }

    /**
     * No meta is supplied for any status.
     */
    override fun createMeta(status: Int): Any? {
        return null
    }
}
