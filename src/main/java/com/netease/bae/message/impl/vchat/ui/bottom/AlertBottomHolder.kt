/*
 * Shows the two-button bottom bar for a ringing match call, or skips it and answers at once. On
 * bind, it calls the shared VChatViewModel object to schedule its no-operator exit. It then reads
 * the session profile to choose a branch. The click handler sends accept and reject to the view
 * model and logs each click.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.TwoTextClickBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.ViewIds3
import unnamed.getAppColor

class AlertBottomHolder(
    private val host: FragmentActivity,
    locate: ViewHost
) : PluginBase<TwoTextClickBinding, Any>(locate, host) {

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vmatch_alert_bottom
    }

    override fun onBind(data: TwoTextClickBinding) {
        super.onBind(data)
        val viewModel = VChatViewModel
        // This runs on every bind, before the branch, so both the auto-answer path and the button
        // path schedule it.
        viewModel.scheduleNoOperatorExit()
        val userInfo = Session.getProfile()?.userInfo
        // A missing profile or user info counts as false here, so those users see the buttons
        // instead of the auto-answer.
        val isMiddleEastCountry = userInfo?.middleEastCountry == true
        if (isMiddleEastCountry) {
            data.firstText.setVisibility(View.GONE)
            data.secondText.setVisibility(View.GONE)
            // Both buttons are hidden and the match is answered without user input; this branch
            // sets no click listener.
            viewModel.answerMatch()
        } else {
            data.setClickListener {
                onClick(it)
            }
            // Both buttons get a corner radius of 40F; the first is filled with white and the
            // second with white_30, so fill is their only difference.
            data.firstText.setBackground(
                GradientBuilder.solid(getAppColor(ColorRes2.white))
                    .withCorner(CornerRadius.of(40F))
                    .build()
            )
            data.secondText.setBackground(
                GradientBuilder.solid(getAppColor(ColorRes2.white_30))
                    .withCorner(CornerRadius.of(40F))
                    .build()
            )
        }
    }

    private fun onClick(view: View) {
        // Ids other than accept and reject do nothing, so any other view wired to this listener is
        // ignored.
        when (view.id) {
            ViewIds3.accept -> {
                VChatViewModel.answerMatch()
                ActionEvent.click().doLog {
                    mspm = "26.P42.S000.M000.K100.6566"
                }
            }

            ViewIds3.reject -> {
                VChatViewModel.hangUpDefault()
                ActionEvent.click().doLog {
                    mspm = "26.P42.S000.M000.K101.6564"
                }
            }
        }
    }

}
