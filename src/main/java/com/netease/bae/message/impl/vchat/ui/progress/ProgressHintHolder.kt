/*
 * Hint plugin that shows the subtitle passed as meta, a title icon chosen by call type, and a
 * description that cycles through a string array every 500 ms. The cycle starts when the binding
 * is created and stops in onUnbind. A callStatus observer, re-registered on each bind, sets the
 * expanded state.
 */
package com.netease.bae.message.impl.vchat.ui.progress

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.bae.message.databinding.VchatUserItemBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ArrayResourceIds
import unnamed.DrawableIds2
import unnamed.LayoutIds2
import unnamed.ViewHost

/**
 * 等待的轮回词句
 */
class ProgressHintHolder(
    private val host: FragmentActivity,
    locator: ViewHost
) : PluginBase<VchatUserItemBinding, String>(locator, host) {

    private val viewModel = VChatViewModel

    private val statusObserver = Observer<Int?> { onConnectingChanged(it) }

    /**
     * Counts ticks; only its value modulo 3 is used as an index, so the array needs at least three
     * entries.
     */
    private var dotIndex = 0
    private val messages = host.resources.getStringArray(ArrayResourceIds.common_progressArray)

    private val ticker = object : Runnable{
        override fun run() {
            getBinding()?.descView?.setText(messages[dotIndex % 3])
            dotIndex += 1
            // Reschedules itself, so the cycle runs until onUnbind removes the callback.
            taskHandler().postDelayed(this, 500)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vchat_progress_hint
    }

    override fun onBindingCreated(binding: VchatUserItemBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(viewModel)
        taskHandler().postDelayed(ticker, 500)
    }

    override fun bindMeta(data: String, refresh: Boolean) {
        getBinding()?.setSubtitle(data)
        getBinding()?.titleView?.apply {
            // No icon for a video call at status 0; otherwise the video or audio icon, chosen by
            // isVideo.
            val icons = if(viewModel.isVideoCall() && viewModel.callStatus.value == 0){
                null
            }else{
                if(viewModel.isVideo.value == true){
                    ResourcesCompat.getDrawable(host.resources, DrawableIds2.icon_vchat_24, null)
                }else{
                    ResourcesCompat.getDrawable(host.resources, DrawableIds2.icon_achat_24, null)
                }
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(icons, null, null, null)
        }
        // Removing before adding keeps a single registration of this observer across repeated
        // binds.
        viewModel.callStatus.removeObserver(statusObserver)
        viewModel.callStatus.observe(lifecycleOwner(), statusObserver)
    }

    private fun onConnectingChanged(connection : Int?){
        // Status 0 in a video call collapses the view; any other status, including null, expands
        // it.
        getBinding()?.setExpanded(if(connection?.equals(0) == true){
            !viewModel.isVideoCall()
        }else{
            true
        })
    }

    override fun onUnbind(binding: VchatUserItemBinding) {
        taskHandler().removeCallbacks(ticker)
    }

}
