/*
 * Centered dialog that collects free-text feedback over FeedBackActivity. Submit sends the text
 * through the shared VChatViewModel. Each of the three buttons dismisses the dialog and finishes
 * the host activity, so the whole feedback page closes together.
 */
package com.netease.bae.message.impl.vchat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.bae.message.databinding.FeedbackDialogBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BottomDialogConfig
import unnamed.ViewIds3

class FeedBackDialog : CommonDialogFragment() {

    private lateinit var binding: FeedbackDialogBinding
    private val chatViewModel = VChatViewModel

    private val clickListener = View.OnClickListener {
        when (it.id) {
            ViewIds3.nothanks, ViewIds3.close -> {
                dismiss()
                requireActivity().finish()
            }
            ViewIds3.submit -> {
                // Blank input skips the report, but the dialog and the page still close.
                if (!binding.inputView.text.isNullOrEmpty()) {
                    chatViewModel.reportContent(binding.inputView.text.toString())
                }
                dismiss()
                requireActivity().finish()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = FeedbackDialogBinding.inflate(inflater, container, false)
        binding.setClickListener(clickListener)
        return binding.root
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            // Cancelling the dialog does not pass through clickListener, so finish() on the host
            // is not called from this class.
            setCancelable(true)
            setDraggable(false)
            setFullScreen(false)
        }
    }
}
