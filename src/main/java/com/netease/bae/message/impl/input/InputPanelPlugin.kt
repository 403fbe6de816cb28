/*
 * Drives the message input bar by binding the shared InputViewModel and a click listener into the
 * data-bound layout. It also forwards visibility changes to an editor delegate built around the
 * input field. The voice button asks for permissions in sequence before switching the input mode.
 * The send button sends the text and reports events to the ad logger. The model lives in the
 * activity's ViewModelStore, so other plugins in that activity that look it up the same way share
 * it.
 */
package com.netease.bae.message.impl.input

import android.Manifest
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.netease.appcommon.permission.BaePermission
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.message.R
import com.netease.bae.message.databinding.MessageInputBarBinding
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.MediaPermissions
import unnamed.ViewHost
import unnamed.ServiceLocator
import unnamed.BaseCallback

/**
 * The third PluginBase argument evaluates to 1000 * 60 * 60 = 3,600,000.
 */
class InputPanelPlugin(val host: Fragment, locator: ViewHost) : PluginBase<MessageInputBarBinding, Any>(locator, host, 1000 * 60 * 60L) {

    /**
     * This is evaluated at construction, so the host must be attached to an activity by then.
     */
    private val viewModel: InputViewModel by host.requireActivity().let { activity ->
        ViewModelLazy(
            InputViewModel::class,
            InputViewModelStoreProvider(activity),
            InputViewModelFactoryProvider(activity),
        )
    }

    private val adLogger: IAdLogger by lazy { AdLoggerProvider() }

    /**
     * Base handling runs first, then the editor delegate receives the same visibility change.
     */
    override fun onVisibilityChanged(success: Boolean, result: Any?) {
        super.onVisibilityChanged(success, result)
        inputListener.onVisibilityChanged(success, result)
    }

    /**
     * The delegate is built on first access, using whatever binding exists at that moment. onBind
     * touches it only after the binding is set, so if bind is the first use, the delegate gets the
     * bound input field.
     */
    private val inputListener by lazy {
        EditorPluginDelegate(host, getBinding()?.inputField)
    }

    override fun onBind(binding: MessageInputBarBinding) {
        // Setting the lifecycle owner lets the layout's LiveData bindings update while that owner
        // is active.
        binding.lifecycleOwner = lifecycleOwner()
        binding.setInputViewModel(viewModel)
        binding.setClickListener(clickListener)
        inputListener.bind()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_input_panel
    }

    /**
     * This is initialised together with the object, before any onBind, so it is ready when handed
     * to the binding.
     */
    private val clickListener = View.OnClickListener {
        handleClick(it)
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.voiceButton -> {
                val switchCallback = object : BaseCallback {
                    override fun onSuccess() {
                        viewModel.switchInputMode()
                    }
                }

                // The record permission is asked first, then the further permissions before switching.
                val recordCallback = object : BaseCallback {
                    override fun onSuccess() {
                        BaePermission.requestPermission(host.activity, MediaPermissions.audioPermission, switchCallback)
                    }
                }

                // In mode 2 the RECORD_AUDIO request is skipped, and the chain starts at the
                // second permission request.
                if (viewModel.getInputMode() != 2) {
                    BaePermission.requestPermission(host.activity, Manifest.permission.RECORD_AUDIO, recordCallback)
                } else {
                    recordCallback.onSuccess()
                }
            }
            R.id.sendButton -> {
                viewModel.sendText()
                // This is logged after sendText whatever its outcome. A female profile adds a
                // second event, and a null profile adds none.
                adLogger.firstDoing(64)
                val profile = Session.profile
                if (profile != null && profile.isFemale) {
                    adLogger.firstDoing(4096)
                }
            }
        }
    }

    class InputViewModelStoreProvider(private val activity: ComponentActivity): Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }

    }

    class InputViewModelFactoryProvider(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }

    }

    private object AdLoggerProvider : () -> IAdLogger {
        override fun invoke(): IAdLogger {
            return ServiceLocator.getService(IAdLogger::class.java)
        }
    }
}
