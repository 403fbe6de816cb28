/*
 * Bottom panel plugin that binds a UserBase into ChatUpBinding and starts transparent on each
 * bind. It fades to opaque over 300ms when it becomes visible. On request it fades out, then runs
 * an end action the caller supplies. Tapping the chat_up_go view routes to message/detail with the
 * user's IM account id and the user object.
 */
package com.netease.bae.message.impl.chatup.plugin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ChatUpBinding
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.RouteParamUtils
import unnamed.ViewHost
import unnamed.ViewIds

class ChatUpPlugin(host: FragmentActivity, locator: ViewHost) :
    PluginBase<ChatUpBinding, UserBase>(locator, host) {

    override fun onVisibilityChanged(isPlugin: Boolean, meta: UserBase?) {
        super.onVisibilityChanged(isPlugin, meta)
        Logger.e("ChatUpPlugin", "isplugin $isPlugin ${currentBinding()?.root?.let { it.visibility == View.VISIBLE }}")
        if (isPlugin) {
            fadeIn()
        }
    }

    override fun bindMeta(meta: UserBase, isReload: Boolean) {
        super.bindMeta(meta, isReload)
        // Starting at alpha 0 lets fadeIn animate from fully transparent each time a user is
        // bound.
        currentBinding()?.root?.alpha = 0f
        currentBinding()?.setFriendUser(meta)

        currentBinding()?.setClickListener(View.OnClickListener { view: View ->
            onDetailClick(meta, view)
        })

    }

    private fun onDetailClick(meta: UserBase, view: View) {
        // Taps on any other view id do nothing.
        when (view.id) {
            ViewIds.chat_up_go -> {
                KRouter.route(
                    UriRequest(
                        view.context,
                        RouteParamUtils.buildPathUri(listOf("message/detail"))
                    ).apply {
                        putExtra("sessionId", meta.imAccId)
                        putExtra("user_base", meta)
                    })
            }
        }
    }


    override fun getLayoutId(): Int {
        return LayoutIds.chat_up_bottom_layout
    }

    private fun fadeIn() {
        // The view's animator keeps its last listener, so clearing it stops a leftover fade-out
        // listener from running its end action when this fade-in finishes.
        currentBinding()?.root?.animate()?.alpha(1f)?.setListener(null)?.setDuration(300)
    }

    fun fadeOut(endListener: () -> Unit) {
        currentBinding()?.root?.animate()?.alpha(0f)?.setListener(ChatUpHideListener(endListener))
            ?.setDuration(300)
    }

    private class ChatUpHideListener(private val endListener: () -> Unit) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            endListener()
        }
    }

}
