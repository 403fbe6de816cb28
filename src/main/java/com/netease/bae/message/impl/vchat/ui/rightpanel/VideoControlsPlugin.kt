/*
 * Connects the call screen's video action buttons to VChatViewModel through data binding and
 * routes their clicks. One listener serves every button. Mute and camera switch go straight to the
 * view model, while the sticker and beauty buttons open BeautyDialogFragment on tab 1 or tab 2.
 * The binding gets the plugin's lifecycle owner so LiveData expressions in the layout keep
 * updating.
 */
package com.netease.bae.message.impl.vchat.ui.rightpanel

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ItemImageActionsBinding
import com.netease.bae.message.impl.vchat.beauty.BeautyDialogFragment
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.ViewIds3
import unnamed.showDialog

class VideoControlsPlugin(host: FragmentActivity, locator: ViewHost)
    : PluginBase<ItemImageActionsBinding, Any>(locator, host) {

    private val vm by lazy { VChatViewModel }
    /**
     * Dispatches on view id; any id other than the four handled ones does nothing.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            ViewIds3.videoMute -> vm.toggleVideoMute()
            ViewIds3.videoCameraOverturn -> vm.switchCamera()
            ViewIds3.videoMotionSticker -> {
                host.showDialog(BeautyDialogFragment::class.java, bundleOf(
                        "tab" to 1))
            }
            else -> {
                if (it.id == ViewIds3.videoBeautifie) {
                    host.showDialog(BeautyDialogFragment::class.java, bundleOf(
                            "tab" to 2))
                }
            }
        }
    }

    override fun onBindingCreated(binding: ItemImageActionsBinding) {
        super.onBindingCreated(binding)
        // Without a lifecycle owner, LiveData values bound in the layout would not update the
        // views.
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(vm)
        binding.setClickListener(clickListener)
    }

    override fun getLayoutId() = LayoutIds2.layout_vchat_right_panel

}
