/*
 * Listens on the IM service for message type 11430 while the host fragment's view exists. It sends
 * the tips of each AntiSpamMessage that has tips to the plugin's bar, a toast, or both. The
 * observer is registered in init, and the block passed to attach later removes it and releases the
 * IM subscription. The presenter reads host.viewLifecycleOwner at construction, so it has to be
 * built once the fragment's view exists.
 */
package com.netease.cloudmusic.live.demo.antispam

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.IIMService
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.message.AntiSpamMessage
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.attach
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder

/**
 * Shows the room's anti-spam notices: the tips of an AntiSpamMessage go to the bar above the chat
 * list, to a toast, or to both, as its display type says.
 */
class AntiSpamPresenter(host: Fragment, binding: LiveInfoLayoutBinding) {

    private val plugin = AntiSpamPlugin(host, ViewGroupHolder(binding.liveContainer), binding)

    /**
     * Other message kinds and messages with empty tips are dropped. A display type that matches
     * none of the three constants falls through the when, so nothing is shown.
     */
    private val observer = Observer<AbsMessage> { message ->
        if (message is AntiSpamMessage && message.tips.isNotEmpty()) {
            when (message.displayType) {
                AntiSpamMessage.DISPLAY_MESSAGE -> plugin.show(message.tips)
                AntiSpamMessage.DISPLAY_TOAST -> ToastHelper.showToast(message.tips)
                AntiSpamMessage.DISPLAY_MESSAGE_AND_TOAST -> {
                    plugin.show(message.tips)
                    ToastHelper.showToast(message.tips)
                }
            }
        }
    }

    init {
        val im = ServiceLocator.instance.getService(IIMService::class.java)
        val messages = im.observeMessage(11430)
        messages.observe(host.viewLifecycleOwner, observer)
        // The observer is removed before unobserveMessage is called. The type number passed there
        // must match the one given to observeMessage, so that the subscription taken above is the
        // one released.
        host.viewLifecycleOwner.attach {
            messages.removeObserver(observer)
            im.unobserveMessage(messages, 11430)
        }
    }
}
