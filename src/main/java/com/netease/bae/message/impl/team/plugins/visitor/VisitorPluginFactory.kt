/*
 * Builds a VisitorPlugin for the given fragment and gives it a VisitorViewAttacher that places the
 * join bar inside the input bar.
 */
package com.netease.bae.message.impl.team.plugins.visitor

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding

class VisitorPluginFactory {
    fun createPlugin(host: Fragment, binding: TeamMessageDetailBinding): VisitorPlugin {
        val attacher = VisitorViewAttacher(binding.inputBar)
        return VisitorPlugin(host, attacher)
    }
}
