/*
 * Feeds player play-status changes into plugin views on a live info layout. The init block
 * observes PlayerViewModel.playStatus for the host fragment without sticky replay and hands each
 * new value to render. createPlugin maps holder type 1 to a reconnecting plugin in the top strip
 * and type 3 to a failure plugin in the centred box. Any other type gets an empty holder.
 */
package com.netease.cloudmusic.live.demo.rtcstatus

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import unnamed.EmptyViewHolder
import unnamed.HolderCachePlugin
import unnamed.InfoBinder
import unnamed.RtcFailPlugin
import unnamed.RtcReconnectingPlugin

class RtcStatusAdapter(private val host: Fragment, private val binding: LiveInfoLayoutBinding) :
    HolderCachePlugin<Any, InfoBinder<Any>>() {

    /**
     * The controller and its attachers are made only when the first plugin needs them.
     */
    private val controller by lazy(ControllerProvider())

    init {
        PlayerViewModel.get(host).playStatus.observeWithNoStick(host) {
            render(it)
        }
    }

    override fun createMeta(status: Int): Any? = null

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return when (holderType) {
            1 -> RtcReconnectingPlugin(controller.topAttacher, host = host)
            3 -> RtcFailPlugin(controller.bottomAttacher, host = host)
            else -> EmptyViewHolder()
        }
    }

    /**
     * An inner class, so the lazy initializer can reach the adapter's binding.
     */
    private inner class ControllerProvider : () -> RtcStatusController {
        override fun invoke() = RtcStatusController(binding)
    }

    companion object
}
