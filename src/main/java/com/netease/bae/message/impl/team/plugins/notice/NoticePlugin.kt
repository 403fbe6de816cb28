/*
 * Shows a notice bar for the team's current broadcast, driven by the broadcastInfo LiveData of the
 * activity-scoped TeamMessageDetailViewModel. An update with a nonzero broadcastId goes to show,
 * and a zero id goes to hide. bindMeta fills the title and visibility flag and sets the click
 * handlers. The action button asks the view model to send the broadcast, and a tap anywhere else
 * routes to the broadcast's url.
 */
package com.netease.bae.message.impl.team.plugins.notice

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.TextMarqueeBinding
import com.netease.bae.message.impl.team.repo.BroadCastInfo
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds2
import unnamed.ViewHost

class NoticePlugin(val host: Fragment, locator: ViewHost) :
    PluginBase<TextMarqueeBinding, BroadCastInfo>(locator, host) {

    /**
     * This is scoped to the activity, so VisitorPlugin in the same activity gets this same
     * instance. It is first read in init, and it is null if the fragment has no activity at that
     * point.
     */
    val viewModel by lazy {
        host.activity?.let {
            ViewModelProvider(it).get(TeamMessageDetailViewModel::class.java)
        }
    }

    init {
        viewModel?.broadcastInfo?.observe(host) {
            dispatchBroadcast(it)
        }
    }

    private fun dispatchBroadcast(meta: BroadCastInfo) {
        // A broadcastId of 0 means there is no broadcast.
        if (meta.broadcastId != 0L) {
            show(meta)
        } else {
            hide(meta)
        }
    }

    override fun bindMeta(meta: BroadCastInfo, first: Boolean) {
        super.bindMeta(meta, first)

        getBinding()?.apply {
            setContent(meta.title)
            setVisible(meta.canSend)
            // The listeners are set again on every bind so that clicks always use the latest meta
            // rather than an earlier one.
            actionButton?.setOnClickListener {
                onActionClick(meta, it)
            }
            root?.setOnClickListener {
                openBroadcastUrl(meta, it)
            }
        }
    }

    private fun onActionClick(model: BroadCastInfo, it: View?) {
        viewModel?.sendBroadCast(model.broadcastId)
    }

    private fun openBroadcastUrl(model: BroadCastInfo, it: View?) {
        KRouter.routeInternal(host.requireContext(), model.url)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_team_manager_notice
    }
}
