/*
 * Binds an AiResult to the AI entry card, reports an impression on each bind and installs a click
 * handler. The click handler reports a click and routes to the message detail page with the
 * recommended user's IM account and user base. updateVisibility shows or hides the card separately
 * from binding.
 */
package com.netease.bae.invitejoinguild

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.session2.AiResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.R
import com.netease.heatup.databinding.AvatarLayoutBinding
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.RouterConst
import unnamed.ViewHost

/**
 * Plugin that shows the AI entry card and opens a chat with the recommended user on click.
 */
@StabilityInferred(parameters = 0)
class AiEnterCardPlugin(
    private val host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<AvatarLayoutBinding, AiResult>(locator, host) {

    override fun getLayoutId(): Int = R.layout.layout_ai_enter

    override fun bindMeta(meta: AiResult, firstBind: Boolean) {
        super.bindMeta(meta, firstBind)
        // The avatar image URL is what gets passed to the setNickname binding setter; a null
        // rcmdUserVo passes null.
        getBinding()?.setNickname(meta.rcmdUserVo?.avatarImgUrl)

        // firstBind is not checked, so every rebind reports another impression.
        ActionEvent.impress().report {
            setMspm("26.P12.S000.M000.K634.23846")
        }
        // The listener is replaced on each bind so a click always uses the most recently bound
        // meta.
        getBinding()?.root?.setOnClickListener { onCardClick(meta, it) }
    }

    fun updateVisibility(status: Int) {
        // Only status 2 hides the card; any other value, such as 0 or 1, shows it.
        getBinding()?.root?.isVisible = status != 2
    }

    private fun onCardClick(meta: AiResult, view: View) {
        ActionEvent.click().report {
            setMspm("26.P12.S000.M000.K634.23850")
        }

        // Either extra can be null when rcmdUserVo or userBase is null; the route is still issued.
        UriRequest(host, RouterConst.getUri(listOf("message/detail"))).apply {
            putExtra("sessionId", meta.rcmdUserVo?.userBase?.imAccId)
            putExtra("user_base", meta.rcmdUserVo?.userBase)
        }.also {
            KRouter.route(it)
        }
    }
}
