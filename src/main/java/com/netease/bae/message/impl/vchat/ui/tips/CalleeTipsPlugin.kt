/*
 * Shows one tip row whose title is built from the current request's receive price and whose icon
 * is a fixed drawable. Each bindMeta sets the icon. If there is no current request or no price,
 * the previous title stays.
 */
package com.netease.bae.message.impl.vchat.ui.tips

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.IconTextBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.DrawableIds2
import unnamed.LayoutIds2
import unnamed.StringResources3
import unnamed.ViewHost
import unnamed.getAppDrawable

class CalleeTipsPlugin(private val host: FragmentActivity, locator: ViewHost)
    : PluginBase<IconTextBinding, Any>(locator, host) {

    private val viewModel by lazy { VChatViewModel }

    override fun bindMeta(meta: Any, changed: Boolean) {
        super.bindMeta(meta, changed)
        // The price fills the format argument of the message_goddessTips string; the meta
        // parameter itself is not used.
        viewModel.currentRequest?.receivePrice?.let { price ->
            getBinding()?.setTitle(String.format(getResString(StringResources3.message_goddessTips), price))
        }
        getBinding()?.setIcon(getAppDrawable(DrawableIds2.icon_tips_point))
    }

    override fun getLayoutId() = LayoutIds2.layout_tips_calee
}
