/*
 * Sets up the message detail screen inside its constructor; every step runs in init and no public
 * method exists. The source value picks the root background and which component, input or overlay,
 * is built over the MaskPageHolder. It also sets the page index and chat flag on the
 * activity-scoped MessageDetailViewModel2 and preloads the gift entry. It then subscribes to three
 * activity-scoped streams: recorded audio is uploaded, realManDialogData opens a real-person
 * check, and sendStateFlow shows a face-auth dialog.
 */
package com.netease.bae.message.impl.detail.holder

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.message.impl.input.AudioMsgData
import com.netease.bae.message.impl.input.AudioRecordViewModel
import com.netease.bae.message.impl.input.InputViewModel
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.ForegroundLifecycleOwner
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.gift.service.IGiftRemoteService
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.DialogBuilder
import unnamed.GradientBuilder
import unnamed.MaskPageHolder
import unnamed.PopupConfig
import unnamed.RoundedImageHolder
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TextButtonItem
import unnamed.getAppColor

class MsgDetailViewHolder(
    owner: MessageDetailFragment,
    binding: MessageDetailFragmentBinding,
    source: Int,
    maskMatch:MaskPageParam?
) {

    /**
     * Field initializers run before init in declaration order, so this exists when init uses it.
     * viewLifecycleOwner throws if the fragment has no view, so the holder must be built while the
     * fragment's view exists.
     */
    private val foregroundOwner = ForegroundLifecycleOwner(owner.viewLifecycleOwner)

    /**
     * Resolved only on first access, from the activity's ViewModelStore, so it is the same
     * instance other code on that activity receives.
     */
    private val viewModel: Lazy<MaskMatchViewModel2>

    init {
        val ownerFragmentActivity = owner.requireActivity()
        // ViewModelLazy only stores the two lambdas here; the store and factory are read when the
        // value is first requested.
        viewModel = ViewModelLazy(
            MaskMatchViewModel2::class,
            { ownerFragmentActivity.viewModelStore },
            { ownerFragmentActivity.defaultViewModelProviderFactory }
        )
        // Only source 2 replaces the root background, using a white fill with corner radii 16, 16,
        // 0, 0.
        if (source == 2) {
            binding.messageDetailRoot.background = GradientBuilder.solid(getAppColor(ColorRes2.white))
                .withCorner(CornerRadius.of(16f,16f,0f,0f))
                .build()
        }
        val compositor = MessageDetailComponent.builder()
            .setComponent(MaskPageHolder(owner, binding, source,maskMatch))
            .build()
        // Source 1 builds the input component; every other value, 2 included, builds the overlay
        // component. Both use the MaskPageHolder compositor as parent, and get() is called only
        // for its effect.
        if (source == 1) {
            val component = MessageInputComponent.builder()
                .setParentComponent(compositor)
                .build()
            component.get()
        } else {
            val component = MessageOverlayComponent.builder()
                .setParentComponent(compositor)
                .build()
            component.get()
        }
        DetailViewModelHolder(owner.requireActivity(), foregroundOwner)
        ViewModelProvider(owner.requireActivity()).run {
            get(MessageDetailViewModel2::class.java).let {
                it.setPageIndex(source)
                // A missing arguments bundle and a missing "isMatch" key both end as false.
                it.setChatAllowed(owner.arguments?.getBoolean(
                    "isMatch",
                    false
                ) ?: false)
            }
        }
        // 礼物面板入口资源预加载
        ServiceLocator.getService(IGiftRemoteService::class.java).loadEntry("P2P", true)
        // If the fragment is not attached, activity is null and no audio observer is registered.
        owner.activity?.run {
            ViewModelProvider(this)
                .get(InputViewModel::class.java)?.run {
                    // The observer is bound to the fragment itself, so it stays active until the
                    // fragment is destroyed, not just its view.
                    getAudioMsg()?.observe(owner) {
                        onAudioMsg(
                            owner,
                            it
                        )
                    }
                }
        }
        // A real-person check pushed while the chat is open (3020) shows its dialog over the chat.
        owner.activity?.run {
            // The emitted value is ignored; every emission routes to the real-person auth dialog
            // again.
            ViewModelProvider(this).get(MessageDetailViewModel2::class.java).realManDialogData.observe(owner) {
                KRouter.route(RouteRequest(this, RouteParamUtils.buildPathUri(listOf("dialog/realman/auth"))))
            }
        }

        // launchWhenStarted pauses the collection while the fragment is below STARTED. collect
        // then keeps running until the fragment's lifecycleScope is cancelled.
        owner.lifecycleScope.launchWhenStarted {
            owner.activity?.run {
                ViewModelProvider(this).get(MessageDetailViewModel2::class.java)
                    .sendStateFlow
                    .collect {
                        // Inside run, this is the activity, which hosts the dialog and is the
                        // routing context. Each emission builds and shows a new dialog whatever
                        // value it carries.
                        DialogBuilder(this)
                            .addLinearComponent(RoundedImageHolder(this, FACE_AUTH_IMAGE_URL))
                            .addIconButton()
                            .addBodyTextWithMargins(getResString(StringResources3.message_doublePoint), 0)
                            .addText(
                                getResString(StringResources3.message_doublePointTip),
                                marginTop = dp(15)
                            )
                            .addLinearComponent(TextButtonItem(this,
                                dp(24),
                                getResString(StringResources3.mineProfile_toFaceAuth),
                                { fragment: CommonDialogFragment?, view: View ->
                                    KRouter.route(
                                        RouteRequest(
                                            this,
                                            RouteParamUtils.buildPathUri(
                                                listOf("person/auth")
                                            )
                                        )
                                    )
                                    // Runs after routing to the person auth page; a null fragment
                                    // skips the dismiss.
                                    fragment?.dismiss()
                                }))
                            .build(true, PopupConfig().apply {
                                // The dialog is capped at 267dp wide: at density 2 that is 534 +
                                // 0.5, so 534px.
                                maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt()
                                gravity = Gravity.CENTER
                                shadowEnabled = true
                                // A 16dp vertical offset is applied to the centred dialog, rounded
                                // to pixels the same way as the width.
                                offsetY = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                            })
                    }
            }
        }
    }

    private fun onAudioMsg(owner: MessageDetailFragment, data: AudioMsgData?) {
        // Null audio data is dropped with no upload.
        data ?: return
        owner.activity?.run {
            // Upload goes to the activity-scoped AudioRecordViewModel, so it is the same recorder
            // model other code on that activity sees.
            ViewModelProvider(this).get(AudioRecordViewModel::class.java)?.run {
                upload(data)
            }
        }
    }

    companion object {
        /**
         * Image shown as the first component of the face-auth dialog.
         */
        private const val FACE_AUTH_IMAGE_URL = "https://images.example/face-auth.png"
    }
}
