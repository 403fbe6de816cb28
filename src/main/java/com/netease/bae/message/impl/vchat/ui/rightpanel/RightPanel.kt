/*
 * Switches the call screen's right-side control area between a video controls plugin and an empty
 * holder as the call status changes. Each update renders holder type 1 when isVideo is true and
 * stateValue() is not 3, and type 0 otherwise. createPlugin turns those types into plugins. In the
 * video case it also offers the beauty dialog on tab 1, at most once while a stored flag persists.
 * The nested attacher pins the plugin's view near the top-end corner of the root ConstraintLayout.
 */
package com.netease.bae.message.impl.vchat.ui.rightpanel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.beauty.BeautyDialogFragment
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.PreferenceProvider
import unnamed.showDialog

class RightPanel(host: FragmentActivity, binding: ActivityVchatBinding)
    : PluginDispatcher<Any, InfoBinder<Any>>() {

    private val host = host
    private val binding = binding
    private val vm = VChatViewModel

    init {
        // The emitted status is not read; the branch uses vm.stateValue() and vm.isVideo as they
        // stand when the update arrives.
        vm.callStatus.observe(host) { status ->
            if (vm.stateValue() != 3 && vm.isVideo.value == true) {
                render(1)
                // This call repeats on every qualifying update; the preference check inside keeps
                // the dialog from opening again.
                showVideoStickerGuide()
            } else {
                render(0)
            }
        }
    }

    private fun showVideoStickerGuide() {
        if (PreferenceProvider.getValue("video_sticker_guide", false)) {
            return
        }
        host.showDialog(BeautyDialogFragment::class.java, bundleOf(
                "tab" to 1
        ))
        // The flag is stored after showDialog is requested, so later status updates return early
        // at the check above.
        PreferenceProvider.putValue("video_sticker_guide", true)
    }

    /**
     * Every status gets the same empty meta; only the holder type passed to render selects the
     * plugin.
     */
    override fun createMeta(status: Int) = ""

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return if (holderType == 1) {
            VideoControlsPlugin(host, RightPanelOverlayAttacher(binding.rootContainer))
        } else EmptyViewHolder()
    }

    class RightPanelOverlayAttacher(layout: ConstraintLayout): ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            val layout = container as ConstraintLayout
            val lp = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Adding 0.5 before toInt rounds the dp conversion to the nearest pixel; at density
            // 3.0, 14 dp gives 42 px and 112 dp gives 336 px.
            lp.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, appDisplayMetrics) + 0.5f).toInt()
            lp.topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112f, appDisplayMetrics) + 0.5f).toInt()
            layout.addView(view, lp)
        }
    }

    companion object
}
