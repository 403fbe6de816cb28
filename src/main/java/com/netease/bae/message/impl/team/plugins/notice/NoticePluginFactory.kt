/*
 * Builds a NoticePlugin for the given fragment and gives it a NoticeViewAttacher that places the
 * notice bar inside the input bar.
 */
package com.netease.bae.message.impl.team.plugins.notice

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding

class NoticePluginFactory {
    fun createPlugin(host: Fragment, binding: TeamMessageDetailBinding): NoticePlugin {
        val attacher = NoticeViewAttacher(binding.inputBar)
        return NoticePlugin(host, attacher)
    }
}
