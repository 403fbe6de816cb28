/*
 * Drives the team chat header: it inflates its layout, routes header icon clicks and keeps the
 * header text in step with the activity-scoped TeamMessageDetailViewModel. onBind attaches the one
 * click listener and starts observing detail info and online counts. Each click branch reads the
 * view model at click time, so the values it uses are current. Because the view model comes from
 * the hosting activity, the online-count click flips the same canSendLive flag that
 * TeamOnlinePlugin observes.
 */
package com.netease.bae.message.impl.team.plugins.header

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.TeamDetailBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds2
import unnamed.StringResources3
import unnamed.ViewHost
import unnamed.ViewIds3

class TeamHeaderPlugin(
    owner: Fragment,
    loactor: ViewHost
) : PluginBase<TeamDetailBinding, Any>(loactor, owner) {


    /**
     * Tries the mapped URL first and falls back to the raw string when the mapping comes back
     * empty.
     */
    private fun openUrl(view: View, url: String) {
        var tempUrl = WebUrlResolver.resolveMappedUrl(url)
        if (tempUrl.isEmpty()) {
            tempUrl = url
        }
        KRouter.routeInternal(view.context, tempUrl)
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_normal_team_msg_header

    /**
     * This is null when the fragment has no activity. Every use goes through ?., so in that case
     * clicks and observers do nothing.
     */
    private val viewModelLazy = lazy {
        owner.activity?.let { ViewModelProvider(it).get(TeamMessageDetailViewModel::class.java) }
    }
    private val viewModel get() = viewModelLazy.value



    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            ViewIds3.backIcon -> {
                owner.activity?.onBackPressed()
            }
            ViewIds3.groupInfoIcon -> {
                viewModel?.sessionIdValue?.value?.let {
                    // Example: session id "42" gives the mapped members URL with ?groupId=42
                    // appended. With no session id, nothing is routed.
                    val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("st_gossip_members")).buildUpon().appendQueryParameter("groupId", it).build()
                    KRouter.routeInternal(view.context, uri)
                }
            }
            ViewIds3.playGuideIcon -> {
                openUrl(view, viewModel?.detailInfoLive?.value?.officialNoticeUrl ?: "")
            }
            ViewIds3.groupOnlineNun -> {
                // 可见性变化
                val value = viewModel?.canSendLive?.value ?: false
                viewModel?.canSendLive?.value = !value
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after clickListener and
     * viewModelLazy exist. Anything render reaches during construction can therefore use them.
     */
    init {
        render(null)
    }

    private fun bindClickListener(binding: TeamDetailBinding) {
        binding.setClickListener(clickListener)
    }

    private fun observeData(binding: TeamDetailBinding) {
        viewModel?.detailInfoLive?.observe(lifecycleOwner()) {
            MessageDetailLoadMonitor.markHeadLoaded("group")
            binding.setTeamDetail(it)
        }
        viewModel?.onlineNumData?.observe(lifecycleOwner()) {
            // A null onlineNum is shown as 0.
            binding.countText.text =
                binding.root.context.getString(StringResources3.roomInfo_onlineCount, "${it.onlineNum ?: 0}")
        }
    }

    override fun onBind(binding: TeamDetailBinding) {
        super.onBind(binding)
        bindClickListener(binding)
        observeData(binding)
    }

}
