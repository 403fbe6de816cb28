/*
 * Drives the chat input bar that sends text or starts the image picker. onBind links the bar to
 * the activity-scoped InputViewModel, routes clicks to onClick and binds the EditorPluginDelegate.
 * Visibility changes are forwarded to the same delegate. Picking an image first waits for the
 * reward intro to be dismissed. Sending hands the text to the view model and logs ad events.
 */
package com.netease.bae.message.impl.input

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.message.databinding.ChatInputBarBinding
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ImagePickerConfig
import unnamed.LayoutIds2
import unnamed.MessageStringIds
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.ViewIds2

class InputEditorPlugin(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<ChatInputBarBinding, Any>(
    locator,
    host,
    3600000L
) {

    /**
     * Activity scope means this InputViewModel instance is shared with other components that
     * request it from the same activity's provider.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(host.requireActivity()).get(InputViewModel::class.java)
    }

    private val adLoggerLazy = lazy {
        ServiceLocator.instance.getService(IAdLogger::class.java)
    }

    /**
     * Captures binding?.inputEdit at first access and never refreshes it. The delegate keeps
     * whichever editor existed when getInputCallback was first called.
     */
    private val inputActionsLazy = lazy {
        EditorPluginDelegate(host, binding?.inputEdit)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_input_editor_inparty
    }

    override fun onVisibilityChanged(close: Boolean, args: Any?) {
        super.onVisibilityChanged(close, args)
        // Visibility changes are forwarded so the delegate can refocus the editor.
        getInputCallback().onVisibilityChanged(close, args)
    }

    override fun onBind(binding: ChatInputBarBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setInputState(getViewModel())
        binding.setClickListener { view -> onClick(view) }
        getInputCallback().bind()
    }

    /**
     * If the reward intro is visible, the intro is hidden and the block runs 200 ms later on the
     * task handler. Otherwise the block runs immediately, on the caller's stack.
     */
    private fun runAfterKeyboardHidden(block: () -> Unit) {
        val viewModel = getViewModel()
        if (viewModel.isRewardVisible()) {
            viewModel.hideIntro()
            taskHandler().postDelayed({ runAction(block) }, 200)
        } else {
            block.invoke()
        }
    }

    private fun runAction(block: () -> Unit) {
        block.invoke()
    }

    private fun onClick(v: View) {
        when (v.id) {
            ViewIds2.pic -> {
                runAfterKeyboardHidden {
                    // Any non-null male-user reward value stops the picker from opening and shows
                    // a toast instead.
                    val maleUserLive = getViewModel().getMaleUserRewardLive().value
                    if (maleUserLive != null) {
                        ToastHelper.showToast(MessageStringIds.message_justTextOrAudioMessageTip)
                        return@runAfterKeyboardHidden
                    }
                    val cfg = ImagePickerConfig(3)
                    // Limits each pick to a single image.
                    cfg.maxCount = 1
                    ImagePickerActivity.Launcher.launchForFragment(host, cfg)
                }
            }

            ViewIds2.sendButton -> {
                getViewModel().sendText()
                // This event is logged on every send tap. The second event is added only when a
                // session profile exists and reports female.
                getAdLogger().firstDoing(64)
                val profile = Session.instance.profile
                if (profile != null && profile.isFemale) {
                    getAdLogger().firstDoing(4096)
                }
            }
        }
    }

    private fun getViewModel(): InputViewModel {
        return viewModelLazy.value
    }

    private fun getInputCallback(): EditorPluginDelegate {
        return inputActionsLazy.value
    }

    private fun getAdLogger(): IAdLogger {
        return adLoggerLazy.value
    }
}
