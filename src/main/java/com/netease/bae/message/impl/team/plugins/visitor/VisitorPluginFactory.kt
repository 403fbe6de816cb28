package com.netease.bae.message.impl.team.plugins.visitor

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamBottomBinding

class VisitorPluginFactory {
    /**
     * Builds a VisitorPlugin whose view is attached inside teamDetailContainerRoot.
     */
    fun createPlugin(host: Fragment, binding: TeamBottomBinding): VisitorPlugin {
        val attacher = VisitorViewAttacher(binding.teamDetailContainerRoot)
        return VisitorPlugin(host, attacher)
    }
}
