/*
 * Header plugin for a calling or connected user, created by VChatHeaderAdapter with autoShow set
 * to false. onBind wires the layout to VChatViewModel and sends clicks to onProfileClick. For
 * video calls, onProfileClick opens the target's profile page, sets the float-window flag and
 * reports a click event.
 */
package com.netease.bae.message.impl.vchat.ui.header

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.AvatarClickBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewHost

class NewVChatHeaderHolder constructor(
    private val host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<AvatarClickBinding, Any>(locator, host, autoShow = false) {

    private fun onProfileClick(v: View) {
        val viewModel = VChatViewModel
        // On a call that is not a video call a click does nothing: no route, no float-window
        // change and no report.
        if(!viewModel.isVideoCall()) {
            return;
        }
        val profile = viewModel.targetProfile.value

        // A missing profile or userId skips only the route. The float-window change and the log
        // below still run.
        profile?.userId?.run {
            // The route targets the profile/detail path. It carries the userId and the target
            // profile's userBase as extras.
            val request = RouteRequest(host, RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply {
                putExtra("userId", this@run)
                putExtra("profile", viewModel.targetProfile.value?.userBase)
            }
            KRouter.route(request)
        }
        viewModel.setFloatWindow(true)
        ActionEvent.createClick().report {
            // The event code is chosen by whether stateValue() is 2 at the moment of the click.
            mspm = if(viewModel.stateValue() == 2) "26.P41.S000.M000.K159.11633" else "26.P48.S000.M000.K158.11631"
        }
    }

    override fun onBind(binding: AvatarClickBinding) {
        // super.onBind runs before the binding's lifecycle owner, view model and click listener
        // are set.
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(VChatViewModel)
        binding.setClickListener(View.OnClickListener(this::onProfileClick))
    }

    override fun getLayoutId() = LayoutIds2.layout_new_vchat_header

}
