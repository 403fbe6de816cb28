package com.netease.cloudmusic.live.demo.mic.pk.fight

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.helper.PkHelperBubblePlugin

/**
 * Factory for creating the PK helper bubble plugin.
 *
 * It wires a [PagedConstraintLayout]-backed decorator into the shared
 * plugin implementation, then exposes a host-facing create method.
 */
class PkFightHelperFactory {

    /**
     * Creates a helper bubble plugin using the room page layout container.
     *
     * @param host The hosting fragment.
     * @param binding Live room binding owner.
     */
    fun createHelper(host: Fragment, binding: LiveInfoLayoutBinding): PkHelperBubblePlugin {
        // Use the provided page layout as backing container for decorated views.
        val layout = PagedLayoutDecorator(binding.liveContainer)

        // Build and return the helper bubble plugin.
        return PkHelperBubblePlugin(host, layout)
    }
}
