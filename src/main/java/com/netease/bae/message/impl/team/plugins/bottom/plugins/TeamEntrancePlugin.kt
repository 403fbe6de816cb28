/*
 * Binds the team action bar to the activity's input and detail view models and turns icon taps
 * into actions. These actions route to mapped web pages, with query parameters read from those
 * view models, toggle the input, or open a single-image picker. Both lazy view models resolve to
 * null if the host has no activity when they are first read, and the cached null then stays for
 * the life of the plugin. The image action goes through runAfterHidingInput, so it runs only after
 * the input is hidden or reset.
 */
package com.netease.bae.message.impl.team.plugins.bottom.plugins

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.TeamActionBarBinding
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ImagePickerConfig
import unnamed.LayoutIds
import unnamed.ViewHost
import unnamed.ViewIds

class TeamEntrancePlugin(
        val host: Fragment,
        locator: ViewHost
) : PluginBase<TeamActionBarBinding, Any>(locator, host, 3600000L) {
    /**
     * Null is cached, not retried: a read while the host is detached makes every later read return
     * null.
     */
    private val teamViewModel by lazy {
        val fragmentActivity = host.activity ?: return@lazy null
        ViewModelProvider(fragmentActivity).get(TeamInputViewModel::class.java)
    }

    private val teamDetailViewModel by lazy{
        val fragmentActivity = host.activity ?: return@lazy null
        ViewModelProvider(fragmentActivity).get(TeamMessageDetailViewModel::class.java)
    }

    override fun onBind(binding: TeamActionBarBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setTeamViewModel(teamViewModel)
        // Fetched here directly rather than through teamDetailViewModel; the same activity's
        // provider returns the same instance either way.
        binding.setMemberViewModel(host.activity?.let{
            ViewModelProvider(it).get(TeamMessageDetailViewModel::class.java)
        })
        binding.setClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener(::onClickView)

    private fun onClickView(v: View) {
        when (v.id) {
            ViewIds.iconTeamAddMembers -> {
                val context = host.context ?: return
                // Missing values become empty strings, so every parameter is still sent, e.g.
                // "groupId=" when no group id is known.
                val url = Uri.parse(WebUrlResolver.resolveMappedUrl("st_gossip_inviteTl")).buildUpon()
                        .appendQueryParameter("groupId", teamViewModel?.groupIdLiveData?.value ?: "")
                        .appendQueryParameter("teamId", teamDetailViewModel?.detailInfoLive?.value?.teamId?.toString() ?: "")
                        .appendQueryParameter("groupName", teamDetailViewModel?.detailInfoLive?.value?.groupName?.toString() ?: "")
                        .build()
                        .toString()
                KRouter.routeInternal(context, url)
            }
            ViewIds.iconTeamEmoji -> {
                teamViewModel?.onInputClicked()
            }
            ViewIds.iconTeamImage -> {
                runAfterHidingInput {
                    // maxCount = 1 limits the picker to a single image.
                    val config = ImagePickerConfig(3).apply {
                        this.maxCount = 1
                    }
                    ImagePickerActivity.launchForFragment(host, config)
                }
            }
            ViewIds.iconTeamAct -> {
                // The mapped URL is used with no added parameters.
                val url = Uri.parse(WebUrlResolver.resolveMappedUrl("st_gossip_actcenter")).buildUpon().build().toString()
                val activity = host.activity ?: return
                KRouter.routeInternal(activity, url)
            }
            ViewIds.iconTeamPoint -> {
                val activity = host.activity ?: return
                val model = ViewModelProvider(activity).get(TeamMessageDetailViewModel::class.java)
                // Without leader info in the detail value, the tap does nothing.
                model.detailInfoLive.value?.leaderUserInfo?.let{ leader ->
                    val url = Uri.parse(WebUrlResolver.resolveMappedUrl("st_gossip_transfer")).buildUpon()
                            .appendQueryParameter("groupId",model.sessionIdValue.value)
                            .appendQueryParameter("scene",if (model.detailInfoLive.value?.isLeader == true) "1" else "2")
                            .appendQueryParameter("targetUserId",model.detailInfoLive.value?.leaderUserInfo?.userId.toString())
                            .appendQueryParameter("sessionId",leader.imAccId ?: "")
                            .build().toString()
                    KRouter.routeInternal(activity, url)
                }
            }
        }
    }

    /**
     * If the input is visible, it is hidden and the action runs 200 ms later on the task handler.
     * In state 2 the view model is reset to idle and the action runs at once. Otherwise the action
     * runs at once, which includes the case where teamViewModel is null.
     */
    private fun runAfterHidingInput(action: () -> Unit) {
        if (teamViewModel?.isInputVisible == true) {
            teamViewModel?.hideInput()
            // Let the input hide before running the action
            taskHandler().postDelayed({
                action()
            }, 200)
        } else if (teamViewModel?.getInputState() == 2) {
            teamViewModel?.resetToIdle()
            action()
        } else {
            action()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_team_input_entrance
    }
}
