/*
 * Runs the bottom control bar during an active call. It binds the VChatViewModel object and the
 * activity-scoped BottomBarState, and routes taps to hang-up, video mute, camera switch, the gift
 * dialog and the chat input. Hang-up asks for confirmation only on a video call whose balance lies
 * strictly between 0 and 60,000. The blurry switch writes muteVideoLiveData, shows each
 * direction's toast once per user, and logs how long blurring stayed on. Female users also get a
 * one-time guide panel on their first bind.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.VChatPanelBinding2
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.meta.GiftScene
import com.netease.heatup.gift.service.IGiftRemoteService
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.BILogEvent
import unnamed.BottomBarState
import unnamed.BottomSpaceLayoutHelper
import unnamed.DialogHolder
import unnamed.LayoutIds2
import unnamed.Logger3
import unnamed.MessageStringIds
import unnamed.AppPreferences
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StyledTextItem
import unnamed.ViewHost
import unnamed.ViewIds2
import unnamed.showOrHide

class VCallingBottomPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<VChatPanelBinding2, Any>(locator, host) {
    /**
     * Obtained through the activity's ViewModelProvider, so other components of this activity
     * receive the same BottomBarState; toChat sets its input visibility.
     */
    private val userViewModel by lazy { ViewModelProvider(host).get(BottomBarState::class.java) }
    private val callViewModel: VChatViewModel = VChatViewModel

    /**
     * Time of the most recent switch-on, used to report how long blurring stayed on.
     */
    private var lastBlurryToggleTime: Long = 0

    /**
     * Requires the locator's parent to be a ConstraintLayout, or the cast throws on first access;
     * the panel is created only when onBind first uses it.
     */
    private val tipsPlugin by lazy {
        val parent: ViewGroup? = locator.getParent()
        val helper = BottomSpaceLayoutHelper(parent as ConstraintLayout)
        BlurryGuidePanel(host, helper).apply {
            showOrHide(true)
        }
    }

    private class MuteLogger : (BILogEvent) -> Unit {
        override fun invoke(event: BILogEvent) {
            event.setMspm("26.P41.S000.M000.K106.6554")
        }
    }

    private class ToChatLogger : (BILogEvent) -> Unit {
        override fun invoke(event: BILogEvent) {
            event.setMspm("26.P41.S000.M000.K157.11628")
            // Reads the target profile straight from the VChatViewModel object, since this nested
            // class holds no reference to the plugin.
            val userId = VChatViewModel.targetProfile.value?.userId
            event.addResource(resourceId = userId, resourceType = "user")
        }
    }

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            ViewIds2.hangUp -> {
                // Example: a video call with balance 30,000 goes through the confirmation dialog;
                // a balance of 0 or 60,000, or a voice call, hangs up at once. Only the confirmed
                // path passes the continueMatchHangup flag.
                if (callViewModel.isVideoCall() && callViewModel.getBalanceValue() > 0
                    && callViewModel.getBalanceValue() < 60_000
                ) {
                    showHangUpDialog {
                        ToastHelper.showToast(MessageStringIds.vchat_callCancel)
                        callViewModel.hangUpDefault(continueMatchHangup())
                    }
                } else {
                    ToastHelper.showToast(MessageStringIds.vchat_callCancel)
                    callViewModel.hangUpDefault()
                }
            }
            ViewIds2.muteVideo -> {
                callViewModel.toggleVideoMute()
            }
            ViewIds2.switchCamera -> callViewModel.switchCamera()
            ViewIds2.giftEntry -> {
                ServiceLocator.getService(IGiftRemoteService::class.java).openGiftDialog(
                    host,
                    callViewModel.targetProfile.value,
                    scene = GiftScene.Video.value
                )
            }
            ViewIds2.toChat -> {
                userViewModel.setInputVisible(true)
                ActionEvent.click().doLog {
                    ToChatLogger().invoke(this)
                }
            }
        }
    }

    private fun onBlurryToggled(btn: CompoundButton, isChecked: Boolean) {
        Logger3.e(TAG, "isChceked $isChecked")
        callViewModel.muteVideoLiveData.value = isChecked
        val userId = Session.userId
        // The keys include the user id, so each account sees each toast once.
        val key1 = "blurry_show_$userId"
        val key2 = "blurry_hide_$userId"

        if (isChecked) {
            if (!AppPreferences.getValue(key1, false)) {
                ToastHelper.showToast(host.getString(MessageStringIds.vchat_openBlurry))
                AppPreferences.putValue(key1, true)
            }

            // The elapsed time logged on switch-off is measured from this moment. Example: on at
            // 10,000 and off at 25,000 logs _time as "15000".
            lastBlurryToggleTime = System.currentTimeMillis()
            ActionEvent.click().doLog(btn) {
                MuteLogger().invoke(this)
            }
        } else {
            val costTime = System.currentTimeMillis() - lastBlurryToggleTime
            ActionEvent.click().doLog(btn) {
                setMspm("26.P41.S000.M000.K107.6552")
                putExtra("_time", costTime.toString())
            }

            if (!AppPreferences.getValue(key2, false)) {
                ToastHelper.showToast(host.getString(MessageStringIds.vchat_closeBlurry))
                AppPreferences.putValue(key2, true)
            }
        }
    }

    private fun continueMatchHangup(): Boolean {
        // Reads the config flag, defaulting to false.
        return SimilarConfigs.getBoolean("global#continueMatchHangup", false)
    }

    private fun showHangUpDialog(clickFunc: (DialogHolder) -> Unit) {
        // The positive button runs clickFunc with the dialog holder; the negative button is given
        // no onClick.
        val builder = AlertDialogBuilder(host)
            .setPositiveButton(ActionTextItem(stringRes = MessageStringIds.match_hangUp, onClick = clickFunc))
            .setNegativeButton(ActionTextItem(stringRes = MessageStringIds.match_thinkAbout))
            .setContent(StyledTextItem(textRes = MessageStringIds.match_hangUpDoubleCheck))

        builder.show()
    }

    override fun onBind(binding: VChatPanelBinding2) {
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setViewModel2(callViewModel)
        binding.setBeautyState(userViewModel)

        binding.setClickListener(clickListener)
        // The selected state follows gender, and a null profile counts as not female.
        binding.setSelectedState(Session.getProfile()?.isFemale ?: false)

        // the blurry guide is shown only once, and only to female users
        if (Session.getProfile()?.isFemale == true && !AppPreferences.getValue("blurry_guide", false)) {
            // The flag is written before the panel is shown, so the guide does not repeat even if
            // showing it fails.
            AppPreferences.putValue("blurry_guide", true)

            tipsPlugin.showOrHide(true, Any())
            tipsPlugin.startFade()
        }

        binding.switchView.setOnCheckedChangeListener { btn, isChecked ->
            onBlurryToggled(btn, isChecked)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vcalling_bottom
    }

    companion object {
        private const val TAG = "VCallingBottomPlugin"
    }
}
