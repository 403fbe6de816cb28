/*
 * A centered full-screen confirmation dialog that shows text supplied by the caller and records
 * the user's choice in a result flag held in the companion. show passes the text through the
 * arguments. onCreate resets the flag to 0 and dismisses at once if the text is empty. The two
 * clickable views or the back key then set the flag to 1 or 0 and dismiss. Callers read
 * getConfirmResult after dismissal; because the flag lives in the companion, all instances share
 * it and the last dialog to close decides its value.
 */
package com.netease.bae.user.invitebindphone

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.databinding.ConfirmSecondBindPhoneBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.BottomDialogConfig
import unnamed.showDialog

class InviteBindPhoneSecondConfirmDialog : CommonDialogFragment() {
    companion object {
        /**
         * 0 means cancelled or no choice made; 1 means confirmed.
         */
        private var confirmResult = 0

        private fun onConfirmClick(dialog: InviteBindPhoneSecondConfirmDialog, view: View) {
            InviteBindPhoneSecondConfirmDialog.confirmResult = 1
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: InviteBindPhoneSecondConfirmDialog, view: View) {
            InviteBindPhoneSecondConfirmDialog.confirmResult = 0
            dialog.dismiss()
        }

        fun show(activity: FragmentActivity, cancelConfirm: String): InviteBindPhoneSecondConfirmDialog? {
            val args = Bundle()
            args.putString("param_cancel_confirm_str", cancelConfirm)
            // On a finishing or destroyed activity nothing is shown and null is returned.
            return if (!activity.isFinishing && !activity.isDestroyed) {
                activity.showDialog(
                    InviteBindPhoneSecondConfirmDialog::class.java,
                    args
                ) as InviteBindPhoneSecondConfirmDialog
            } else {
                null
            }
        }

        fun getConfirmResult() = InviteBindPhoneSecondConfirmDialog.confirmResult

    }
    private var cancelConfirmText = ""
    private fun bindButtons(binding: ConfirmSecondBindPhoneBinding) {
        binding.confirmText.text = cancelConfirmText
        // messageText is the view that confirms and titleText the one that cancels, whatever their
        // names suggest.
        binding.messageText.setOnDebounceClickListener {
            onConfirmClick(this, it)
        }
        binding.titleText.setOnDebounceClickListener {
            onCancelClick(this, it)
        }
    }

    /**
     * Back counts as a cancel; the dialog dismisses itself and returns true.
     */
    override fun interceptBackPress(dialog: Dialog): Boolean {
        Companion.confirmResult = 0
        dismiss()
        return true
    }

    override fun createSettings(): unnamed.BottomDialogConfig {
        return super.createSettings().apply {
            setGravity(Gravity.CENTER)
            setDraggable(false)
            // Outside taps do not close it, so only the two views or back can set the result.
            setCancelOnTouchOutside(false)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setFullScreen(true)
            setDimBehind(true)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = ConfirmSecondBindPhoneBinding.inflate(inflater, container, false)
        bindButtons(binding)
        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resetting here stops a result left by an earlier dialog from being read as this one's.
        confirmResult = 0
        // A missing bundle and a missing key both end up as an empty string.
        cancelConfirmText = arguments?.getString("param_cancel_confirm_str", "") ?: ""
        if (cancelConfirmText.isEmpty()){
            dismiss()
        }
    }

}
