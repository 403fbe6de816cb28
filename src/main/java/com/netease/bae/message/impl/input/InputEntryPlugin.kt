package com.netease.bae.message.impl.input

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.LayoutEntranceContainerBinding
import com.netease.bae.message.impl.detail.ExtraParam
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.male.MaleFreeVChatTimeViewModel
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.meta.GiftScene
import com.netease.heatup.gift.service.IGiftRemoteService
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.flow.collect
import meta.Request
import unnamed.AiLoverRepository
import unnamed.ActionEvent
import unnamed.ImagePickerConfig
import unnamed.LayoutIds2
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StartVChatEvent
import unnamed.StringResources3
import unnamed.ViewHost
import unnamed.ViewIds3

/**
 * Plugin that connects the chat input entry bar's click handling to view models scoped to the host
 * activity, and shows two tip popups anchored to popupAnchor.
 */
class InputEntryPlugin constructor(
    val host: Fragment, locator: ViewHost
) : PluginBase<LayoutEntranceContainerBinding, Any>(locator, host, 60 * 60 * 1000L) {

    /**
     * Obtained through viewModels on host.requireActivity(), so other fragments or plugins of the
     * same activity share this instance; the fragment must be attached when this is first read.
     */
    private val inputVm by host.requireActivity().viewModels<InputViewModel>()

    private val detailVm by host.requireActivity().viewModels<MessageDetailViewModel2>()

    private val maleVm by host.requireActivity().viewModels<MaleFreeVChatTimeViewModel>()

    private val maskVm by host.requireActivity().viewModels<MaskMatchViewModel2>()

    /**
     * The AI partner's capability flags (canEmoji, canPic) are read from here on each click
     * instead of being cached.
     */
    private val chatState = AiLoverRepository.instance

    /**
     * Read once from the fragment arguments on first access; missing arguments or a missing key
     * give false, which skips every AI gate in the click listener.
     */
    private val isAiFriend by lazy { host.arguments?.getBoolean("isAi") ?: false }

    /**
     * One listener serves all entry buttons and dispatches on view id; any other id does nothing.
     */
    private val entryClickListener = View.OnClickListener { view ->
        when (view.id) {
            ViewIds3.emoji -> {
                // An AI chat is blocked only when both the AI result and its mate info are loaded
                // and the flag is false; while either is still null the action goes ahead.
                if (isAiFriend) {
                    val aiResult = chatState.aiResult().value
                    val mateInfo = aiResult?.aiMateInfoDTO
                    if (aiResult != null && mateInfo != null && !mateInfo.canEmoji) {
                        ToastHelper.showToast(StringResources3.message_detail_aifriend)
                        return@OnClickListener
                    }
                }
                // Emoji bypasses runGuarded, so a visible reward intro or input mode 2 is left as
                // it is.
                inputVm.scheduleHideInput()
            }
            ViewIds3.image -> {
                if (isAiFriend) {
                    val aiResult = chatState.aiResult().value
                    val mateInfo = aiResult?.aiMateInfoDTO
                    if (aiResult != null && mateInfo != null && !mateInfo.canPic) {
                        ToastHelper.showToast(StringResources3.message_detail_aifriend)
                        return@OnClickListener
                    }
                }
                // The male reward check runs inside runGuarded, so when the reward intro is
                // visible it is evaluated 200 ms later, after the intro is hidden.
                runGuarded {
                    val maleReward = inputVm.getMaleUserRewardLive().value
                    if (maleReward != null) {
                        ToastHelper.showToast(StringResources3.message_justTextOrAudioMessageTip)
                        return@runGuarded
                    }
                    // maxCount 1 limits the picker to a single image, and the picker is launched
                    // for the host fragment.
                    val option = ImagePickerConfig(3).apply {
                        maxCount = 1
                    }
                    ImagePickerActivity.launchForFragment(host, option)
                }
            }
            ViewIds3.gift -> {
                if (isAiFriend) {
                    val aiResult = chatState.aiResult().value
                    val mateInfo = aiResult?.aiMateInfoDTO
                    if (aiResult != null && mateInfo != null && !mateInfo.canPic) {
                        ToastHelper.showToast(StringResources3.message_detail_aifriend)
                        return@OnClickListener
                    }
                }
                // The click is logged before the guard, so it is recorded even if the dialog never
                // opens.
                ActionEvent.click().doLog(view) {
                    setMspm("26.P17.S000.M000.K35.4298")
                }
                inputVm.cancelTurnRed()
                runGuarded {
                    // host.activity is null once the fragment is detached, which can happen before
                    // a delayed guarded action runs, so the dialog is then skipped.
                    host.activity?.let {
                        val service = ServiceLocator.instance.getService(IGiftRemoteService::class.java)
                        service.openGiftDialog(it, inputVm.getProfile().value, scene = GiftScene.P2P.value)
                    }
                }
            }
            ViewIds3.audio, ViewIds3.video -> {
                // Calls to an AI friend are refused outright, without looking at the capability
                // flags.
                if (isAiFriend) {
                    ToastHelper.showToast(StringResources3.message_detail_aifriend)
                    return@OnClickListener
                }
                // Neither call route can be built without the peer profile, so the user is told to
                // retry later.
                val profile = inputVm.getProfile().value ?: run {
                    ToastHelper.showToast(StringResources3.common_retryLater)
                    return@OnClickListener
                }
                // 通话类型：语音 1000，视频 2000
                val type = if (view.id == ViewIds3.audio) 1000 else 2000
                runGuarded {
                    host.activity?.let { activity ->
                        if (Session.instance.profile?.isFemale == true) {
                            val uri = RouteParamUtils.buildPathUri(listOf("rtc/invite")).buildUpon()
                                .appendQueryParameter("type", type.toString())
                                .appendQueryParameter("beInvitedUserId", profile.userId).build()
                            val request = UriRequest(activity, uri).apply {
                                this.putField("source", 0)
                                this.putField("from", 6)
                                this.putField("isMaskMatch", detailVm.isChatAllowed())
                                this.putField("friendShowPartyAvatar", maskVm.canTargetUncover())
                                this.putField("selfShowPartyAvatar", maskVm.canSelfUncover())
                            }
                            KRouter.route(request)
                        } else {
                            val netCallUri = RouteParamUtils.buildPathUri(listOf("vchat/start"))
                            val request = UriRequest(activity, netCallUri).apply {
                                val netCallParam = Request(type, profile, 2, 0).apply {
                                    fromMaskMatch = detailVm.isChatAllowed()
                                    showTargetMask = if (maskVm.canTargetUncover()) 1 else 0
                                    showSelfMask = if (maskVm.canSelfUncover()) 1 else 0
                                }
                                this.putField("VCHAT_REQUEST", netCallParam)
                            }
                            KRouter.route(request)
                        }
                        // The started event is posted after either route has been requested.
                        ServiceLocator.instance.getService(IEventCenter::class.java).of(StartVChatEvent::class.java)
                            .vChatStarted().post(true)
                    }
                }
            }
        }
    }

    /**
     * Created lazily on first show or dismiss. It is not focusable or touchable, so the input bar
     * keeps focus and touches while it is visible.
     */
    private val femalePopup by lazy {
        PopupWindow(
            LayoutInflater.from(host.context).inflate(LayoutIds2.layout_new_female_popup, null)
        ).apply {
            isFocusable = false
            isTouchable = false
            isOutsideTouchable = false
            width = WRAP_CONTENT
            height = WRAP_CONTENT
            // Measuring with unspecified specs fills in measuredWidth and measuredHeight before
            // the first show, and the show methods use these for their offsets.
            contentView.measure(0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private val vChatTipsPopup by lazy {
        PopupWindow(
            LayoutInflater.from(host.context).inflate(LayoutIds2.layout_male_free_vchat_tips, null)
        ).apply {
            isFocusable = false
            isTouchable = false
            isOutsideTouchable = false
            width = WRAP_CONTENT
            height = WRAP_CONTENT
            contentView.measure(0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * 点击各类按钮需要对当前状态前置处理一下
     * */
    private fun runGuarded(action: () -> Unit) {
        // Reward visibility is checked before input mode, so when the reward is visible the input
        // mode is not reset.
        when {
            inputVm.isRewardVisible() -> {
                inputVm.hideIntro()
                // The action runs 200 ms later through the plugin's task handler, so the state it
                // reads may have changed by then.
                taskHandler().postDelayed({
                    action()
                }, 200L)
            }
            // Input mode 2 is reset synchronously, and the action then runs at once.
            inputVm.getInputMode() == 2 -> {
                inputVm.resetInputMode()
                action.invoke()
            }
            else -> action.invoke()
        }
    }

    private fun showVChatTipsPopup() {
        // The offsets centre the popup on the anchor's left edge and raise it above the anchor.
        // For example, a 200x60 popup over a 40 px anchor gives x = -100 and y = -(40+60) = -100.
        // Without a binding, the anchor height falls back to 0.
        vChatTipsPopup.showAsDropDown(
            currentBinding()?.popupAnchor,
            -(vChatTipsPopup.contentView.measuredWidth / 2),
            -((currentBinding()?.popupAnchor?.measuredHeight
                ?: 0) + vChatTipsPopup.contentView.measuredHeight),
            Gravity.TOP
        )
    }

    /**
     * Placed by the same rule as the free-call tips popup, relative to the same anchor.
     */
    private fun showFemalePopup() {
        femalePopup.showAsDropDown(
            currentBinding()?.popupAnchor,
            -(femalePopup.contentView.measuredWidth / 2),
            -((currentBinding()?.popupAnchor?.measuredHeight
                ?: 0) + femalePopup.contentView.measuredHeight),
            Gravity.TOP
        )
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_entrance_container
    }

    override fun onBind(binding: LayoutEntranceContainerBinding) {
        // Setting a lifecycle owner lets binding expressions that read inputVm's observable data
        // refresh automatically.
        binding.lifecycleOwner = lifecycleOwner()
        binding.setClickListener(entryClickListener)
        binding.setModel(inputVm)
        // While recording is active the female popup is shown, and it is dismissed when recording
        // stops. The observer is tied to the plugin's lifecycle owner.
        inputVm.getRecordingActive().observe(lifecycleOwner()) {
            if (it) {
                showFemalePopup()
            } else {
                dismissFemalePopup()
            }
        }

        // launchWhenResumed suspends collection while the view is not resumed, and the coroutine
        // ends when the view lifecycle is destroyed.
        host.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            maleVm.timeFlow.collect {
                if (!it) {
                    dismissVChatTips()
                } else {
                    showVChatTipsPopup()
                }
            }
        }

        // Posted to the anchor so eligibility is updated only after the view has been attached and
        // laid out.
        binding.popupAnchor.post {
            inputVm.updateReplyRewardEligible()
        }
        // The free-call time from the arguments is applied only when it is positive and the
        // profile is known to be not female. A null profile compares as null == false, so the
        // value is skipped. For example, 0 is skipped, and 300 for a male user passes 300.
        host.arguments?.getSerializable("extra_params")
            .let { it as? ExtraParam }
            ?.let { extraParam ->
                val time = extraParam.maleFreeVChatTime.toInt().takeIf {
                    it > 0 && Session.instance.profile?.isFemale == false
                }
                time?.let {
                    maleVm.updateFreeVideoTime(it)
                }
            }
    }

    override fun onUnbind(binding: LayoutEntranceContainerBinding) {
        // Both popups are dismissed so that no popup window outlives the binding.
        super.onUnbind(binding)
        dismissVChatTips()
        dismissFemalePopup()
    }

    private fun dismissFemalePopup() {
        femalePopup.dismiss()
    }

    private fun dismissVChatTips() {
        // The tips popup is dismissed only if it is showing. dismissFemalePopup is unconditional,
        // and because the popup is lazy, calling it on unbind may inflate the popup just to
        // dismiss it.
        if (vChatTipsPopup.isShowing) {
            vChatTipsPopup.dismiss()
        }
    }
}
