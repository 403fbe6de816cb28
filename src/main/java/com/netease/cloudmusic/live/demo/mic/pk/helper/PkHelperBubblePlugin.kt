/*
 * Shows a bubble with a name from each PK event and opens a route when it is tapped. PK events are
 * collected while the view lifecycle is resumed. An event shows the bubble only if none is
 * showing, and the bubble hides itself after five seconds. A separate observer hides the bubble as
 * soon as the room display reports that the user has not entered. In the bound pair, the first
 * value is the route target and the second is the shown name.
 */
package com.netease.cloudmusic.live.demo.mic.pk.helper

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.AvatarNameBinding
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.ViewHost

class PkHelperBubblePlugin(
    private val host: Fragment,
    locator: ViewHost,
) :
    PluginBase<AvatarNameBinding, Pair<String, String>?>(locator, host, timeout = 0L) {

    init {
        // launchWhenResumed pauses this coroutine, including the five-second delay, whenever the
        // view lifecycle drops below resumed.
        host.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            PkInfoViewModel.create().eventFlow.collect {
                // An event that arrives while a bubble is on screen is not bound, so it cannot
                // replace that bubble.
                if (!isShowing()) {
                    bind(it)
                    // keep the bubble visible for five seconds
                    delay(5000)
                    hide(null)
                }
            }
        }
        RoomDetailViewModel.instance().roomInfoDisplayLive.observe(host.viewLifecycleOwner) {
            if (!it.enter) {
                hide(null)
            }
        }
    }

    override
    fun bind(data: Pair<String, String>?) {
        super.bind(data)
        // With null data, the base bind still runs, but no name or click listener is set.
        data ?: return
        binding
            ?.let {
                it.name = data.second
            }
        // The listener captures this call's data, so binding again replaces the route target.
        binding?.root?.setOnClickListener {
            KRouter.routeInternal(binding!!.root.context, data.first)
            ActionEvent.instance()
                .doLog {
                    setMspm("26.P57.S000.M000.K707.23980")
                }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_pkhelper_bubble
    }

}
