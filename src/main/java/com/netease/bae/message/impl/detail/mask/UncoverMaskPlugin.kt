/*
 * Shows the uncover entry on the mask chat page and lets the user ask to remove the mask after a
 * confirmation dialog. Both view models come from the host activity, so the uncover status and the
 * partner profile are shared with the rest of the page. The constructor sets the initial
 * visibility, and onBind keeps the entry image in step with uncoverStatus. A click either toasts
 * that uncovering is not possible or opens the dialog. Confirming requests the uncover for the
 * partner's userId; on success it records the uncover for the current session user and hides the
 * entry.
 */
package com.netease.bae.message.impl.detail.mask

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.bae.message.databinding.DraweeImageBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.meta.UncoverStatus
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.BILogEvent
import unnamed.AlertDialogBuilder
import unnamed.LayoutIds2
import unnamed.Pair2
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem
import unnamed.ViewHost

class UncoverMaskPlugin(
    host: MessageDetailFragment,
    locator: ViewHost,
    maskPageParam: MaskPageParam?
) : PluginBase<DraweeImageBinding, Any>(locator, host) {
  /**
   * Both delegates call host.requireActivity() during construction, so the host must already be
   * attached.
   */
  private val maskViewModel: MaskMatchViewModel2 by host.requireActivity().viewModels()
  private val detailViewModel: MessageDetailViewModel2 by host.requireActivity().viewModels()

  /**
   * Visible only with a mask page param, a still-covered mask and a host that reports a match.
   */
  init {
    if (maskPageParam != null) {
      if (!maskPageParam.uncover && host.isMatch()) {
        show("")
      }
    }
  }

  override fun getLayoutId(): Int = LayoutIds2.layout_mask_entry

  override fun onBind(binding: DraweeImageBinding) {
    super.onBind(binding)
    ActionEvent.impress().doLog { onEntryExposure() }
    // The image switches between two fixed pictures as status.second changes; see
    // bindUncoverImage.
    maskViewModel.uncoverStatus.observe(lifecycleOwner()) { status ->
      bindUncoverImage(binding, status)
    }
    binding.clickListener = View.OnClickListener { view ->
      ActionEvent.click().doLog { onUncoverClick() }
      // The status is read at click time. A null status means no toast and no dialog, but the
      // dismissDialog call at the end still runs.
      val status = maskViewModel.uncoverStatus.value
      if (status != null) {
        // When status.second cannot be uncovered, the user only gets a toast.
        if (!status.second.canUncover()) {
          ToastHelper.showToast(StringResources3.message_cannotUncoverTip2)
        } else {
          val act = binding.root.context as? FragmentActivity
          if (act != null) {
            // The positive slot holds the cancel label and only logs. The negative slot holds the
            // confirm label and performs the uncover.
            val dialogB = AlertDialogBuilder(act)
              .setTitle(
                TitleItem(textRes = StringResources3.message_uncoverTitle)
              )
              .setContent(
                StyledTextItem(textRes = StringResources3.message_uncoverContent2)
              )
              .setPositiveButton(
                TextItem(
                  res = StringResources3.common_cancel,
                  onClick = {
                    ActionEvent.click().doLog { onCancelClick() }
                  }
                )
              )
              .setNegativeButton(
                ActionTextItem(
                  stringRes = StringResources3.common_confirm,
                  onClick = { _ ->
                    detailViewModel.profileData.value?.let {
                      // Without a userId nothing is requested, yet the confirm click below is
                      // still logged.
                      val uid = it.userId
                      if (uid != null) {
                        // Unlike the other observers, this one is not tied to lifecycleOwner(). On
                        // success it toasts, tells the view model that the current Session user
                        // uncovered, and hides the entry.
                        maskViewModel.requestUncover(uid).observeForeverDefault(
                          once = true,
                          reportError = true,
                          onSuccess = {
                            ToastHelper.showToast(StringResources3.message_uncoverSuccess2)
                            maskViewModel.onUncoverMessage(Session.userId)
                            hide("")
                          }
                        )
                      }
                    }
                    ActionEvent.click().doLog { onUncoverConfirm() }
                  }
                )
              )
            // DialogHelper.show may return null. In that case no show listener is attached and the
            // dialog impression is not logged.
            DialogHelper.show(dialogB)?.apply {
              setShowListener {
                ActionEvent.impress().doLog { onUncoverDialogShow() }
              }
            }
          }
        }
      }
      // Runs after every click, whichever branch was taken, including the toast and null-status
      // cases.
      maskViewModel.dismissDialog()
    }
  }

  companion object {
    private fun bindUncoverImage(
      binding: DraweeImageBinding,
      status: Pair2<UncoverStatus, UncoverStatus>
    ) {
      // Example: while status.second.canUncover() is false the first picture is bound; once it
      // turns true the second one replaces it on the next update.
      if (!status.second.canUncover()) {
        binding.caption = "http://cdn.example/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/2306340956/17d6/202242315238/aa3857404f08b18f6a7d5a400fe6095d.png"
      } else {
        binding.caption = "https://cdn.example/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/2305222067/63f2/2022417205716/6b4e6336876202fa5af12d72848e07e8.png"
      }
    }

    /**
     * Each of these extensions only sets the mspm code on the event that doLog passes to it.
     */
    private fun BILogEvent.onEntryExposure() {
      mspm = "26.P74.S000.M000.K302.20551"
    }

    private fun BILogEvent.onUncoverClick() {
      mspm = "26.P74.S000.M000.K302.20552"
    }

    private fun BILogEvent.onCancelClick() {
      mspm = "26.P74.S000.M65.K306.20619"
    }

    private fun BILogEvent.onUncoverConfirm() {
      mspm = "26.P74.S000.M65.K305.20555"
    }

    private fun BILogEvent.onUncoverDialogShow() {
      mspm = "26.P74.S000.M65.K0000.20617"
    }
  }
}
