package com.netease.bae.message.impl.team.plugins.notice

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamBottomBinding

class NoticePluginFactory {
    /**
     * Builds a NoticePlugin whose view is attached inside teamDetailContainerRoot.
     */
    fun createPlugin(host: Fragment, binding: TeamBottomBinding): NoticePlugin {
        val attacher = NoticeViewAttacher(binding.teamDetailContainerRoot)
        return NoticePlugin(host, attacher)
    }
}
