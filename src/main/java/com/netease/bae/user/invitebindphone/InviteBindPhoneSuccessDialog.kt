/*
 * A centered full-screen success dialog with a fade animation and a dimmed background; it is
 * cancelable, closes on outside taps, and closes when its content is tapped.
 */
package com.netease.bae.user.invitebindphone

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.bae.user.databinding.BindPhoneSuccessBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.BottomDialogConfig
import unnamed.R

class InviteBindPhoneSuccessDialog : CommonDialogFragment() {

    companion object {
        private fun onRootClick(dialog: InviteBindPhoneSuccessDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setGravity(Gravity.CENTER)
            setDraggable(false)
            setCancelable(true)
            setCancelOnTouchOutside(true)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setFullScreen(true)
            setDimBehind(true)
            setAnimationRes(R.style.BottomDialogAnimFade)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = BindPhoneSuccessBinding.inflate(inflater, container, false)
        // The listener sits on the root, so any tap on the content that no child consumes
        // dismisses the dialog.
        binding.root.setOnDebounceClickListener {
            onRootClick(this, it)
        }
        return binding.root
    }

}
