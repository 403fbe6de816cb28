/*
 * Shows a bottom bar that invites a visitor to join the team. The bar starts hidden and appears
 * once the shared TeamMessageDetailViewModel reports a detail whose userRole is 100. Broadcast
 * updates push the bar down below the 44dp notice bar. On bind, the title is filled from the group
 * name. Depending on the fragment's beInvited argument, the button either accepts an invitation or
 * applies to join, and the bar hides when the view model runs the callback.
 */
package com.netease.bae.message.impl.team.plugins.visitor

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.MsgBottomButtonBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.team.meta.TeamDetailMeta
import com.netease.bae.message.impl.team.repo.BroadCastInfo
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.LayoutIds2
import unnamed.StringResources3
import unnamed.ViewHost
import unnamed.showOrHide

class VisitorPlugin(val host: Fragment, locator: ViewHost) :
    PluginBase<MsgBottomButtonBinding, Any>(locator, host, autoShow = false) {

    /**
     * This is scoped to the activity, so it is the same instance that NoticePlugin gets. It is
     * null if the fragment has no activity when init first reads it.
     */
    val viewModel by lazy {
        host.activity?.let {
            ViewModelProvider(it).get(TeamMessageDetailViewModel::class.java)
        }
    }

    init {
        viewModel?.detailInfoLive?.observe(host) {
            onTeamDetailChanged(it)
        }

        viewModel?.broadcastInfo?.observe(host) {
            adjustTopMargin(it)
        }
    }

    private fun onTeamDetailChanged(model: TeamDetailMeta) {
        // Only role 100 shows the bar. Any other role leaves its visibility as it was, so a bar
        // that is already shown stays shown.
        if (model.userRole == 100) {
            showOrHide(true)
        }
    }

    private fun adjustTopMargin(meta: BroadCastInfo) {
        // When a broadcast is present, the bar moves down by the notice bar's 44dp height. This
        // applies only once the binding exists.
        // 有新公告
        if (getBinding()?.container?.layoutParams != null) {
            // Assigning the params back to the view below is what makes the new margin take
            // effect.
            val lp = getBinding()?.container?.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = if (meta.broadcastId != 0L) DimensionUtils.dpToPx(44f) else 0
            getBinding()?.container?.layoutParams = lp
        }
    }

    override fun onBind(binding: MsgBottomButtonBinding) {
        super.onBind(binding)
        // If the arguments or the key are missing, the user counts as not invited.
        val invited = host.arguments?.getBoolean("beInvited") ?: false
        binding.button.setOnClickListener {
            onInviteButtonClick(invited, it)
        }

        val title = binding.titleView
        // The group name is read once, at bind time, from the current detail value, so a later
        // name change does not update this title.
        title.text = if (invited) {
            String.format(
                getResString(StringResources3.group_invited_join_tips),
                viewModel?.detailInfoLive?.value?.groupName?.value
            )
        } else {
            String.format(
                host.getString(StringResources3.message_groupJoinTips),
                viewModel?.detailInfoLive?.value?.groupName?.value
            )
        }
    }

    /**
     * In both branches the bar is hidden only when the view model invokes the callback.
     */
    private fun onInviteButtonClick(beInvited: Boolean, it: View?) {
        if (beInvited) {
            viewModel?.agreeJoin {
                showOrHide(false)
            }
        } else {
            viewModel?.applyJoin {
                showOrHide(false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_team_visitor_notice
    }
}
