/*
 * Shows the rubbish drop target through data binding on StickerViewModel and reports whether a
 * point falls on that target.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.RubbishBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds5
import unnamed.ViewHost

class RubbishPlugin(
    private val host: Fragment,
    locator: ViewHost,
) : PluginBase<RubbishBinding, Any>(locator, host) {

    override fun onBind(binding: RubbishBinding) {
        super.onBind(binding)
        binding.setStickerVm(viewModel)
        // Setting the lifecycle owner lets LiveData used in the layout update the views.
        binding.lifecycleOwner = lifecycleOwner()
    }

    /**
     * Coordinates are truncated to Int before the hit test, and with no binding the result is
     * false. A hit always calls onEnterRubbish, while a miss calls onLeaveRubbish only when
     * ejectState is 3.
     */
    fun isOverRubbish(x: Float, y: Float): Boolean {
        val hit = getBinding()?.rubbish?.hitTest(x.toInt(), y.toInt()) ?: false
        if (hit) {
            viewModel.onEnterRubbish()
        } else {
            val lastState = viewModel.ejectState().value
            if (lastState == 3) {
                viewModel.onLeaveRubbish()
            }
        }
        return hit
    }

    override fun getLayoutId(): Int = LayoutIds5.layout_sticker_rubbish

    /**
     * Resolved through StickerViewModel.instance() on first access, like stickerVm in
     * EmoticonPanelPlugin.
     */
    private val viewModel by lazy(RubbishVmProvider)
}
