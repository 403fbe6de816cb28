/*
 * Binds the call's bottom bar to the shared VChatViewModel and to a BottomBarState scoped to the
 * host activity. Each click is routed by view id to hang up, mute, speaker, gift or chat actions.
 * BottomBarState comes from ViewModelProvider(activity), so other users of the same activity share
 * its input visibility state.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.bae.message.databinding.VChatBottomBarBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.meta.GiftScene
import com.netease.heatup.gift.service.IGiftRemoteService

import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.BILogEvent
import unnamed.BottomBarState
import unnamed.LayoutIds2
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.ViewHost
import unnamed.ViewIds3

class CallBottomPanel constructor(host: FragmentActivity, locator: ViewHost) : PluginBase<VChatBottomBarBinding, Any>(locator, host) {
    private val viewModel = VChatViewModel
    /**
     * Created on first access, either during binding or on the chat button, through the provider
     * function below.
     */
    private val bottomViewModelLazy = lazy(CallBottomViewModelProvider(host))
    private val bottomViewModel by bottomViewModelLazy
    private val clickListener = View.OnClickListener {
        onButtonClick(host, it)
    }

    private fun onButtonClick(host: FragmentActivity, view: View) {
        when (view.id) {
            ViewIds3.hangUp -> {
                // a call shorter than a minute asks for confirmation before hanging up
                if (viewModel.isVideoCall() && viewModel.getBalanceValue() > 0L && viewModel.getBalanceValue() < 60_000L) {
                    AlertDialogBuilder(host)
                        .setPositiveButton(ActionTextItem(stringRes = StringResources3.match_hangUp, onClick = {
                            ToastHelper.showToast(StringResources3.vchat_callCancel)
                            val askBottomHangup = SimilarConfigs.getConfig("global#continueMatchHangup", false)
                            viewModel.hangUpDefault(askBottomHangup)
                        }))
                        .setNegativeButton(ActionTextItem(stringRes = StringResources3.match_thinkAbout))
                        .setContent(StyledTextItem(textRes = StringResources3.match_hangUpDoubleCheck))
                        .show()
                } else {
                    ToastHelper.showToast(StringResources3.vchat_callCancel)
                    viewModel.hangUpDefault()
                }
            }

            ViewIds3.muteAudio -> {
                viewModel.toggleAudioMute()
            }

            ViewIds3.openSpeaker -> {
                viewModel.toggleSpeaker()
            }
            ViewIds3.giftEntry ->{
                // Passes the current target profile, which may be null, with the Voice gift scene.
                ServiceLocator.getService(IGiftRemoteService::class.java).openGiftDialog(
                    host,
                    viewModel.targetProfile.value,
                    scene = GiftScene.Voice.value
                )
            }

            ViewIds3.toChat -> {
                bottomViewModel.setInputVisible(true)
                // Shows the input through the shared state, then logs the click with
                // CallLogAction.
                ActionEvent.getInstance().doLog { CallLogAction.invoke(this) }
            }

            else -> Unit
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_acalling_bottom
    }

    override fun onBindingCreated(binding: VChatBottomBarBinding) {
        // A lifecycle owner is set so that LiveData-backed expressions in the layout update.
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setViewModel(viewModel)
        binding.setState(bottomViewModel)
        binding.setClickListener(clickListener)
    }

    /**
     * A single reusable log callback that tags the event with a fixed mspm and the target user's
     * id as a user resource.
     */
    private object CallLogAction : (BILogEvent) -> Unit {
        override fun invoke(event: BILogEvent) {
            event.setMspm("26.P48.S000.M000.K156.11626")
            event.appendBIResource(resourceId = VChatViewModel.targetProfile.value?.userId, resourceType = "user")
        }
    }

    /**
     * Implements the function type so it can be passed straight to lazy; each call asks the
     * activity's ViewModelProvider, which returns the same instance.
     */
    private class CallBottomViewModelProvider(private val activity: FragmentActivity) : () -> BottomBarState {
        override fun invoke(): BottomBarState {
            return ViewModelProvider(activity).get(BottomBarState::class.java)
        }
    }
}
