/*
 * Binds the floating call layout to VChatViewModel and animates a progress text while the call
 * status is 0 or 1. onBind wires the binding and observes callStatus. onStatusChanged starts or
 * stops a runnable that reposts itself on the task handler, and onUnbind removes that runnable.
 * Tapping the view routes to the vchat enter page.
 */
package com.netease.bae.message.impl.vchat.floating

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.LayoutAchatFloatingBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ArrayResourceIds
import unnamed.LayoutIds2
import unnamed.RouteParamUtils
import unnamed.ViewHost

class FloatingTipHolder(
        host: LifecycleOwner,
        locator: ViewHost,
) : PluginBase<LayoutAchatFloatingBinding, Any>(locator, host) {

    private val viewModel = VChatViewModel
    private val clickListener = View.OnClickListener {
        onTipClicked(it)
    }
    /**
     * This is resolved at construction, so the locator must already have a parent. The runnable
     * indexes the array modulo 3, so it needs at least three entries.
     */
    private val tips = locator.getParent()!!.resources.getStringArray(ArrayResourceIds.common_progressArray)
    // Cycles through the progress texts every 500 ms
    private val tipRunnable = object : Runnable {
        override fun run() {
            // Example: with tipIndex 4 the text shown is tips[1]. Because the runnable reposts
            // itself, it keeps running until removeCallbacks is called.
            getBinding()?.progressText?.text = tips[tipIndex % 3]
            tipIndex++
            taskHandler().postDelayed(this, 500)
        }
    }
    private var tipIndex = 0

    /**
     * Records whether the runnable was started, so repeated status values don't post it twice.
     */
    private var visible = false

    private fun onStatusChanged(
            b: LayoutAchatFloatingBinding,
            v: Int?,
    ) {
        // Any other status, including null, hides the text: the runnable is removed and the text
        // is cleared.
        val shouldShow = if (v == 0 || v == 1) {
            true
        } else {
            false
        }
        if (shouldShow == visible) {
            return
        }
        visible = shouldShow
        if (shouldShow) {
            taskHandler().postDelayed(tipRunnable, 500)
        } else {
            taskHandler().removeCallbacks(tipRunnable)
            b.progressText.text = ""
        }
    }

    private fun onTipClicked(view: View) {
        KRouter.route(
                UriRequest(
                        ApplicationWrapper.getInstance(),
                        RouteParamUtils.buildPathUri(listOf("vchat/enter"))
                ))
    }

    override fun onBind(binding: LayoutAchatFloatingBinding) {
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setViewModel(viewModel)
        binding.setClickListener(clickListener)
        viewModel.callStatus.observe(lifecycleOwner()) {
            onStatusChanged(binding, it)
        }
    }

    override fun onUnbind(binding: LayoutAchatFloatingBinding) {
        taskHandler().removeCallbacks(tipRunnable)
    }

    override fun getLayoutId() = LayoutIds2.layout_achat_floating
}
