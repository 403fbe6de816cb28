/*
 * Shows the "next session" text (message_nextSession followed by ">>") in a plugin view. Tapping
 * its quick reply button takes the next online user from QuickReplyManager's cache, opens that
 * user's message detail page and finishes the current activity. The tap is logged whether or not a
 * user was available.
 */
package com.netease.bae.message.impl.input

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.SpaceDividerBinding
import com.netease.bae.message.impl.quickreply.QuickReplyManager
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.MessageStringIds
import unnamed.RouteParamUtils
import unnamed.ViewHost
import unnamed.ViewIds2

class MarkSessionReadPlugin(
    private val host: Fragment,
    locator: ViewHost,
) : PluginBase<SpaceDividerBinding, String>(locator, host, 20000, true) {

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            // Only this view id is handled; clicks on any other id do nothing.
            ViewIds2.quick_reply_btn -> {
                // poll removes the head of the cache, so each tap uses up one user. When the cache
                // is empty it returns null, nothing is opened and the activity stays open.
                val onlineUser = QuickReplyManager.onlineUserCache.poll()
                val userBase = onlineUser?.userInfo

                if (onlineUser != null) {
                    KRouter.route(
                        UriRequest(v.context, RouteParamUtils.buildPathUri(listOf("message/detail"))).apply {
                            putExtra("sessionId", onlineUser.sessionId)
                            if (userBase != null) {
                                // user_base is added only when the cached user has userInfo;
                                // sessionId is always passed.
                                putExtra("user_base", userBase)
                            }
                        })
                    // The current activity is finished after routing, so the detail page for the
                    // next session replaces it.
                    host.activity?.finish()
                }
                ActionEvent.instance.doLog {
                    setMspm("26.P17.S000.M000.K141.10319")
                }
            }
        }
    }

    override fun onBindingCreated(binding: SpaceDividerBinding) {
        super.onBindingCreated(binding)

        binding.setClickListener(clickListener)
        binding.setText("${host.getString(MessageStringIds.message_nextSession)}>>")
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_mark_session_read
    }
}
