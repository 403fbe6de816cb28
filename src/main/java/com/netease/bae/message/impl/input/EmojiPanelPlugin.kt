/*
 * Hosts an emoji picker inside the host fragment and appends each picked emoji to the shared input
 * model as text. onBind adds an EmojiFragment to the host's child fragment manager under a fixed
 * tag. onUnbind finds it again by that tag and removes it, so the two calls pair. The
 * InputViewModel comes from the activity's ViewModelStore, so every plugin in that activity that
 * looks it up this way gets the same instance.
 */
package com.netease.bae.message.impl.input

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.R
import com.netease.bae.message.impl.emoji.EmojiFragment
import com.netease.bae.message.databinding.LayoutEmojiPanelBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ViewHost
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class EmojiPanelPlugin(private val host: Fragment,
                       locator: ViewHost
) : PluginBase<LayoutEmojiPanelBinding, Any>(locator, host) {

    /**
     * host.requireActivity() runs while the plugin is being constructed, so the host must already
     * be attached to an activity. The model itself is only created on first use.
     */
    private val viewModel: InputViewModel by host.requireActivity().let { activity ->
        ViewModelLazy(
            InputViewModel::class,
            EmojiViewModelStoreProvider(activity),
            EmojiViewModelFactoryProvider(activity),
        )
    }

    override fun onBind(binding: LayoutEmojiPanelBinding) {
        val emoji = ServiceFacade.getService(IEmoji::class.java)
        val fragment = EmojiFragment()
        // Each click passes the emoji through emojiProcess before appending it, so the model
        // receives the processed text rather than the raw value.
        fragment.emojiClicker = {
            viewModel.appendText(ServiceLocator.getService(IEmoji::class.java).emojiProcess(it))
        }
        // commitNow runs the add before onBind returns. Allowing state loss lets the add go
        // through even after the host has saved its state.
        host.childFragmentManager.beginTransaction()
            .add(R.id.emojiContainer, fragment, EMOJI_TAB)
            .commitNowAllowingStateLoss()
    }

    override fun onUnbind(binding: LayoutEmojiPanelBinding) {
        val fragment = host.childFragmentManager.findFragmentByTag(EMOJI_TAB)
        if (fragment != null) {
            host.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_emoji_panel
    }

    class EmojiViewModelStoreProvider(private val activity: ComponentActivity): Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }

    }

    class EmojiViewModelFactoryProvider(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }

    }

    companion object {
        private const val EMOJI_TAB = "EmojiFragment"
    }

}
