/*
 * Shows a gift pack's description and an optional go button, and opens the pack's jump link when
 * either is tapped. Each new PackInfoProp sets the text and hides the button when jumpUrl is null
 * or empty. It also wires both views to one click handler. That handler reports a click event,
 * then routes through KRouter or IPartyService depending on the panel view model's source.
 */
package com.netease.heatup.gift.impl.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.gift.impl.databinding.LayoutGiftDescBinding
import com.netease.heatup.gift.impl.meta.PackInfoProp
import com.netease.heatup.gift.impl.page.PanelViewModel
import unnamed.ActionEvent
import unnamed.ServiceLocator
import unnamed.ViewHost

class GiftPackInfoPlugin(host: Fragment, locator: ViewHost) :
    PluginBase<LayoutGiftDescBinding, PackInfoProp>(locator, host) {

    /**
     * Scoped to the host fragment, so it is the same PanelViewModel instance that other code using
     * ViewModelProvider(host) gets. It is first resolved on the first click.
     */
    private val viewModel: PanelViewModel by lazy {
        ViewModelProvider(host).get(PanelViewModel::class.java)
    }

    override fun onBindingCreated(binding: LayoutGiftDescBinding) {
        super.onBindingCreated(binding)

        // Focus goes to the description once, when the binding is created, not again on each prop
        // change.
        binding.tvDesc.isFocusable = true
        binding.tvDesc.requestFocus()
    }

    override fun onPropChanged(prop: PackInfoProp?) {
        super.onPropChanged(prop)
        if (prop == null) {
            return
        }
        // A null prop or a binding not yet created leaves the views showing whatever the previous
        // prop set.
        val binding = getBinding() ?: return
        binding.btnGo.visibility = if (prop.jumpUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The listener captures this prop and binding, so each prop change replaces the listeners
        // on both views. The description stays clickable when the button is GONE, but onGoClick
        // then returns at once.
        val onClickListener = View.OnClickListener { view ->
            onGoClick(binding, prop, view)
        }

        binding.btnGo.setOnClickListener(onClickListener)
        binding.tvDesc.setOnClickListener(onClickListener)

        binding.tvDesc.text = prop.desc
    }

    private fun onGoClick(binding: LayoutGiftDescBinding, info: PackInfoProp, view: View) {
        if (info.jumpUrl.isNullOrEmpty()) return
        ActionEvent.click().report {
            setMspm("26.P57.S000.M36.K448.23307")
        }
        // Only the exact source "P2P" uses in-app routing; every other value opens the URL through
        // the party service with live info.
        if (viewModel.source.source == "P2P") {
            KRouter.routeInternal(binding.root.context, info.jumpUrl!!)
        } else {
            ServiceLocator.instance.getService(IPartyService::class.java).openUrlWithLiveInfo(binding.root.context, info.jumpUrl!!)
        }
    }

    override fun getLayoutId(): Int = unnamed.LayoutRes.layout_gift_desc

}
