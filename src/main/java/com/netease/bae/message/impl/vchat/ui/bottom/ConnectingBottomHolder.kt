/*
 * Shows the bottom control while a match call is connecting. A click cancels or hangs up through
 * the shared VChatViewModel, then logs one click event, plus a second one that depends on the
 * match source.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ClickListenerBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.ViewHost

internal class ConnectingBottomHolder(private val host: FragmentActivity, locator: ViewHost) :
    PluginBase<ClickListenerBinding, Any>(locator, host) {

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vmatch_connecting_bottom
    }

    override fun onBind(data: ClickListenerBinding) {
        super.onBind(data)
        // onClick never checks the view id, so every view the binding wires to this listener
        // triggers the same cancel.
        data.setClickListener(::onClick)
    }

    private fun onClick(view: View) {
        val viewModel = VChatViewModel
        // The hang-up runs before any logging, so it happens even when no match info is present.
        viewModel.cancelOrHangup()

        ActionEvent.click().doLog {
            mspm = "26.P43.S000.M000.K104.6558"
        }
        // The local lets the null check smart-cast it; with no match info, only the first event is
        // logged. Sources 1 and 2 each log a different event, and any other source logs nothing
        // more. Type 2001 is tagged video, and every other type is tagged voice.
        val faceMatchInfo = viewModel.faceMatchInfo
        if (faceMatchInfo != null) {
            when (faceMatchInfo.source) {
                1 -> {
                    ActionEvent.click().doLog {
                        mspm = "26.P148.S000.M160.K732.24038"
                        appendBIResource(
                            resourceType = if (faceMatchInfo.type == 2001) "video" else "voice",
                            resourceId = "button"
                        )
                    }
                }

                2 -> {
                    ActionEvent.click().doLog {
                        mspm = "26.P150.S77.M167.K726.24032"
                        appendBIResource(
                            resourceType = if (faceMatchInfo.type == 2001) "video" else "voice",
                            resourceId = "button"
                        )
                    }
                }
            }
        }
    }
}
