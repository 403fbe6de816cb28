/*
 * Builds a TeamOnlinePlugin for the given fragment and gives it a HeaderViewAttacher that places
 * its view inside the detail screen's input bar.
 */
package com.netease.bae.message.impl.team.plugins.header

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding

class HeaderPluginFactory {

    fun createPlugin(host: Fragment, binding: TeamMessageDetailBinding): TeamOnlinePlugin {
        val attacher = HeaderViewAttacher(binding.inputBar)
        return TeamOnlinePlugin(host, attacher)
    }
}
