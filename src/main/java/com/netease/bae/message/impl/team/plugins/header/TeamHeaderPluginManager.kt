/*
 * Hosts the team header plugin in the message detail screen. Construction at once renders the
 * single header status, and the dispatcher asks createPlugin for the plugin. The plugin is placed
 * through ConstraintLayoutAttacher between the status-bar guideline and the header guideline.
 */
package com.netease.bae.message.impl.team.plugins.header

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.ConstraintLayoutFactory
import unnamed.InfoBinder
import unnamed.ViewIds3

class TeamHeaderPluginManager(
    private val owner: Fragment,
    private val binding: TeamMessageDetailBinding
) : PluginDispatcher<Any, InfoBinder<Any>>() {

    companion object {
        const val STATUS_HEADER = 1
    }

    init {
        render(STATUS_HEADER)
    }

    /**
     * Every status, known or not, yields a new header plugin, so an unexpected status still shows
     * the header.
     */
    override fun createPlugin(status: Int): InfoBinder<Any> {
        return when (status) {
            STATUS_HEADER -> createHeaderPlugin()
            else -> createHeaderPlugin()
        }
    }

    private fun createHeaderPlugin(): TeamHeaderPlugin {
        return TeamHeaderPlugin(
            owner,
            ConstraintLayoutAttacher(binding.inputBar)
        )
    }

    /**
     * No state is passed to the plugin; meta is always null.
     */
    override fun createMeta(status: Int): Any? {
        return null
    }

    class ConstraintLayoutAttacher(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Full width, height wraps its content, and top and bottom are pinned to the two
            // guidelines so the header sits in the band between them. The cast below assumes the
            // container is a ConstraintLayout.
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ViewIds3.teamStatusBarGuideline
                bottomToBottom = ViewIds3.teamHeaderGuideLine
            }

            (container as ConstraintLayout).addView(view, lp)
        }
    }
}
