/*
 * Shows the post-call feedback page for the channel given in the "channel" extra. A bad option
 * reports "OverCons" for the channel and opens FeedBackDialog on top. A good option reports
 * "OverPros", marks the icon as selected, shows a thank-you toast and closes after 500 ms. Close
 * finishes at once.
 */
package com.netease.bae.message.impl.vchat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.message.databinding.VChatFeedbackDialogBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActivityToolbarPlugin
import unnamed.DrawableIds2
import unnamed.FeedbackViewModel
import unnamed.StringResources3
import unnamed.ViewIds3
import unnamed.showDialog

class FeedBackActivity : ActivityBase() {

    private lateinit var binding: VChatFeedbackDialogBinding
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the ViewModelProvider is first used on a click, after onCreate.
     */
    private val feedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    /**
     * VChatViewModel is a shared object rather than a per-activity ViewModel, so FeedBackDialog
     * sees the same state.
     */
    private val chatViewModel = VChatViewModel

    private var channel = ""

    private val clickListener = View.OnClickListener {
        when (it.id) {
            // The page stays open here. FeedBackDialog finishes this activity when the user leaves
            // the dialog.
            ViewIds3.bad_image, ViewIds3.bad_text -> {
                feedbackViewModel.reportFeedback(channel, "OverCons")
                showDialog(FeedBackDialog::class.java)
            }
            ViewIds3.good_image, ViewIds3.good_text -> {
                feedbackViewModel.reportFeedback(channel, "OverPros")
                binding.iconRight.setImageResource(DrawableIds2.feedback_good_select)
                ToastHelper.showToast(getString(StringResources3.vchat_feedback_thanks))
                // The 500 ms delay lets the selected icon and the toast show before the page
                // closes.
                mainHandler.postDelayed({
                    finish()
                }, 500)
            }
            ViewIds3.close -> {
                finish()
            }
        }
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(true)
            setShowToolbar(false)
            setToolbarBackground(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VChatFeedbackDialogBinding.inflate(layoutInflater)
        binding.setClickListener(clickListener)
        // The channel extra is required, and a missing one throws here.
        channel = intent.getStringExtra("channel")!!
        // Clears the porn hit held in the shared VChatViewModel, so no porn tip follows the call.
        chatViewModel.clearPornInfo()
        setContentView(binding.root)
    }
}
