/*
 * Shows a finger-guess entry on the mask chat page and, when it is tapped, sends a finger-guess
 * invite to the chat partner. Both view models come from the host activity, so the mask state and
 * the partner profile are shared with the rest of the page. The constructor decides visibility
 * once, and a later true value of partnerExitAllowed hides the entry. onBind then wires up the
 * image, the invite dialog, click handling and logging. The invite goes to the profile's userId,
 * and its result is only logged, with a toast on error.
 */
package com.netease.bae.message.impl.detail.mask

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.bae.message.databinding.SimpleDraweeItemBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.meta.UncoverStatus
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.DialogButtonConfig
import unnamed.IconDialogBuilder
import unnamed.LayoutIds2
import unnamed.Pair2
import unnamed.Resource
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.TitleItem
import unnamed.ViewHost

class FingerGuessMaskPlugin(
    host: MessageDetailFragment,
    locator: ViewHost,
    maskPageParam: MaskPageParam?
) : PluginBase<SimpleDraweeItemBinding, Any>(locator, host) {
  override fun getLayoutId(): Int = LayoutIds2.layout_mask_fist

  /**
   * host.requireActivity() is evaluated while the plugin is constructed, so the host must already
   * be attached to an activity.
   */
  private val maskViewModel: MaskMatchViewModel2 by host.requireActivity().viewModels()
  private val detailViewModel: MessageDetailViewModel2 by host.requireActivity().viewModels()

  private val fingerImageUrl = "https://img.example/obj/wonDlsKUwrLClGjCm8Kx/20293848452/bd2e/38f1/0bb3/fa3ee847c2acb1c59013844c349b3e46.png"
  private val inviteBannerUrl = "https://img.example/obj/wonDlsKUwrLClGjCm8Kx/20297625389/468d/94b6/98e3/f684db554f79d88eef53c44da3259b51.png"

  /**
   * The entry is shown only when a mask page param exists, the mask is still covered and the host
   * reports a match; in every other case it stays hidden.
   */
  init {
    if (maskPageParam != null) {
      if (!maskPageParam.uncover && host.isMatch()) {
        show("")
      }
    }
    // This observer is bound to the host's view lifecycle, not the plugin's lifecycleOwner(). A
    // false value leaves visibility unchanged.
    maskViewModel.partnerExitAllowed.observe(host.viewLifecycleOwner) {
      onAutoUncoverChanged(it)
    }
  }

  override fun onBind(binding: SimpleDraweeItemBinding) {
    super.onBind(binding)
    // Each status update rebinds the same fixed finger image.
    maskViewModel.uncoverStatus.observe(lifecycleOwner()) {
      bindFingerImage(binding, it)
    }
    // A true value pops the invite dialog; false or null are ignored inside showFingerGuessDialog.
    maskViewModel.realManMatchTip.observe(lifecycleOwner()) {
      showFingerGuessDialog(binding, it)
    }
    binding.clickListener = View.OnClickListener {
      onFingerGuessClick()
    }
    ActionEvent.impress().doLog { onFingerGuessExposure() }
  }

  private fun onFingerGuessClick() {
    sendFingerGuessInvite()
    ActionEvent.click().doLog { onFingerGuessClickLog() }
  }

  private fun onAutoUncoverChanged(b:Boolean) {
    if (b) {
      hide("")
    }
  }

  /**
   * Does nothing if no profile is loaded or the profile has no userId. Each call starts a new
   * request and adds a new observer on the plugin lifecycle.
   */
  private fun sendFingerGuessInvite() {
    detailViewModel.profileData.value?.let { profile ->
      profile.userId?.let { uid ->
        maskViewModel.requestFingerGuessInvite(uid.toLong()).observe(lifecycleOwner()) { result ->
          logInviteResult(result)
        }
      }
    }
  }

  private fun bindFingerImage(
      binding: SimpleDraweeItemBinding,
      status: Pair2<UncoverStatus, UncoverStatus>
  ) {
    binding.caption = fingerImageUrl
  }

  private fun showFingerGuessDialog(binding: SimpleDraweeItemBinding, show: Boolean?) {
    if (show == true) {
      // The dialog is shown only when the binding's context is a FragmentActivity; otherwise the
      // tip is silently skipped.
      val act = binding.root.context as? FragmentActivity
      if (act != null) {
        val dialog = IconDialogBuilder(act)
          .setTitle(TitleItem(text = act.getString(StringResources3.message_maskFingerGuess)))
          .setContent(StyledTextItem(act.getString(StringResources3.message_maskFingerGuessInviteTip)))
          .setClose(DialogButtonConfig(true))
          .setUri(inviteBannerUrl)
          .addButton(
            DialogButton(
              act.getString(StringResources3.message_startNow),
              onButtonClick = {
                sendFingerGuessInvite()
              }
            )
          )
        DialogHelper.show(dialog)
      }
    }
  }

  companion object {
    /**
     * Success only logs. An error also toasts the in-game message. Any other state of the Resource
     * is ignored.
     */
    private fun logInviteResult(result: Resource<*, *>) {
      if (result.isSuccess) {
        Log.d("fingerGuess", "fingerGuessInvite: success")
      } else if (result.isError) {
        Log.d("fingerGuess", "fingerGuessInvite: fail")
        ToastHelper.showToast(StringResources3.message_inGame)
      }
    }

    /**
     * Sets the mspm code on the click event logged in onFingerGuessClick.
     */
    private fun BILogEvent.onFingerGuessClickLog() {
      mspm = "26.P74.S000.M000.K413.23092"
    }

    /**
     * Sets the mspm code on the exposure event logged at the end of onBind.
     */
    private fun BILogEvent.onFingerGuessExposure() {
      mspm = "26.P74.S000.M000.K413.23094"
    }
  }
}
