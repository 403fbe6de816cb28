/*
 * Builds a LiveMicPositionPlugin for a fragment, placing its view through a HatKingViewAttacher on
 * the binding's liveContainer.
 */
package com.netease.cloudmusic.live.demo.hatking

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import unnamed.LiveMicPositionPlugin

class HatKingLayoutFactory {

    fun createLayoutAttacher(host: Fragment, binding: LiveInfoLayoutBinding): LiveMicPositionPlugin {
        return LiveMicPositionPlugin(host, HatKingViewAttacher(binding.liveContainer))
    }

}
