/*
 * A plugin that shows an emoji picker in the host fragment and appends each chosen emoji to the
 * team input view model. onBind adds an EmojiFragment under the tag "EmojiFragment", and onUnbind
 * finds the fragment by that same tag and removes it. Binds and unbinds therefore need to
 * alternate.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.databinding.LayoutEmojiPanelBinding
import com.netease.bae.message.impl.emoji.EmojiFragment
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds2
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.ViewIds3

class EmojiPanelPlugin(
    private val host: Fragment,
    locator: ViewHost,
    val inputVMClazz: Class<out TeamInputViewModel>
) : PluginBase<LayoutEmojiPanelBinding, Any>(
    locator,
    host
) {

    /**
     * Scoped to the host's activity, so this instance is shared with anything else that asks that
     * activity for inputVMClazz.
     */
    private val inputViewModel by lazy {
        ViewModelProvider(host.requireActivity())[inputVMClazz]
    }

    override fun onBind(binding: LayoutEmojiPanelBinding) {
        val emoji = ServiceFacade.getService(IEmoji::class.java)
        // commitNow applies the add before onBind returns, and allowing state loss keeps a late
        // bind from throwing.
        host.childFragmentManager.beginTransaction().add(
            ViewIds3.emojiContainer, EmojiFragment().apply {
                // Each clicked emoji goes through emojiProcess before it is appended.
                emojiClicker = {
                    inputViewModel.appendText(
                        ServiceLocator.instance.getService(IEmoji::class.java)
                            .emojiProcess(it))
                }
            }, "EmojiFragment"
        ).commitNowAllowingStateLoss()
    }

    override fun onUnbind(binding: LayoutEmojiPanelBinding) {
        host.childFragmentManager.findFragmentByTag("EmojiFragment")?.let {
            host.childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    override fun getLayoutId() = LayoutIds2.layout_emoji_panel

    companion object

}
