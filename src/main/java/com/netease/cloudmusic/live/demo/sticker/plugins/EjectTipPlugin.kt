/*
 * Binds the eject tip layout to the sticker view model. On each meta bind it sets the binding's
 * lifecycle owner, so LiveData in the layout updates, then the view model and a fixed image
 * address used as the title. The view model is fetched lazily on first use.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.EjectTipBinding
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds
import unnamed.ViewHost

class EjectTipPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<EjectTipBinding, Any>(locator, host) {

    private val viewModelLazy =
        lazy { StickerViewModel.instance() }

    override fun bindMeta(meta: Any, initialLoad: Boolean) {
        // The super call runs first; if binding is still null afterwards, nothing below is set.
        super.bindMeta(meta, initialLoad)
        this.binding?.apply {
            lifecycleOwner = this@EjectTipPlugin.lifecycleOwner()
        }
        this.binding?.apply { viewModel = this@EjectTipPlugin.viewModel }
        this.binding?.apply {
            this.title =
                "https://images.example/assets/iconejecttips.webp"
        }
    }

    private val viewModel
        get() = viewModelLazy.value

    override fun getLayoutId(): Int = LayoutIds.layout_eject_tip
}
