/*
 * Links room and sticker events to the eject plugin. In init it observes three sources on the
 * fragment's view lifecycle. Entering the room hides the plugin. The eject count shows the plugin
 * at two or more and hides it otherwise. Each incoming eject IM becomes an EjectSingleMessage that
 * is posted back through the view model. The plugin, with its container, is built lazily on its
 * first show or hide.
 */
package com.netease.cloudmusic.live.demo.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.bae.message.impl.meta.EjectRtcIM
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.message.EjectSingleMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.plugins.StickerEjectPlugin
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.RoomEntryState

class StickerPresenter(host: Fragment, binding: LiveInfoLayoutBinding) {

    private val viewModel by lazy { StickerViewModel.instance() }

    private val plugin by lazy {
        StickerEjectPlugin(
            host,
            LiveContainerPlugin(binding.liveContainer)
        )
    }

    init {
        RoomDetailViewModel.instance().roomInfoDisplayLive.observe(host.viewLifecycleOwner, Observer {
            onStateChanged(it)
        })
        viewModel.ejectCount().observeWithNoStick(host.viewLifecycleOwner, Observer {
            onCountChanged(it)
        })
        viewModel.ejectRtcIm().observeWithNoStick(host.viewLifecycleOwner, Observer {
            onEjectRequested(it)
        })
    }

    private fun onStateChanged(entryState: RoomEntryState) {
        // Only entering hides the plugin; a state with enter false leaves it as it is.
        if (entryState.enter) {
            plugin.hide("")
        }
    }

    private fun onCountChanged(i: Int) {
        // For example, a count of 1 hides the plugin, while 2 or 3 shows it.
        if (i >= 2) {
            plugin.show("")
        } else {
            plugin.hide("")
        }
    }

    private fun onEjectRequested(im: EjectRtcIM) {
        val message = EjectSingleMessage()
        message.userId = im.userId
        message.ejectIm = im.content
        viewModel.postEjectMessage(message)
    }
}
