/*
 * Shows a centred low-balance tip whose content depends on the showType of the BalanceTipInfo
 * passed in by show(). Type 2 shows the minutes left and closes itself after 20 seconds. Type 3
 * shows a live countdown from VChatViewModel.balanceRemain. Any other type closes at once. The
 * recharge button opens an H5 page tagged with a source code. Closing without pressing it sends a
 * broadcast carrying the same source, and the clicked flag records which case applies.
 */
package com.netease.bae.message.impl.vchat.ui.balance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.netease.appcommon.webview.H5Config
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.VChatBalanceTipsDialogBinding
import com.netease.bae.message.impl.message.p2p.BalanceTipInfo
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper

import org.json.JSONObject

import unnamed.StyleResources
import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.DrawableIds2
import unnamed.EventLogger
import unnamed.StringResources3
import unnamed.ViewIds3
import unnamed.showDialog

class BalanceTipDialog : CommonDialogFragment() {
    private val viewModel = VChatViewModel
    /**
     * Maps callType values to source codes; any other value, including null, gives "11".
     */
    private val channelCodeLazy = lazy {
        when (viewModel.callType.value) {
            2000 -> "14"
            1000 -> "13"
            2001 -> "12"
            else -> "11"
        }
    }
    /**
     * Read lazily, so it is fixed on first use and later callType changes do not alter it.
     */
    private val source by channelCodeLazy
    private val clickListener = View.OnClickListener {
        onButtonClick(it)
    }
    /**
     * Set only by the recharge button and read by the dismiss listener to decide whether to send
     * the back broadcast.
     */
    private var clicked = false
    /**
     * The no-argument Handler binds to the Looper of the thread that first reads it, here the UI
     * thread in createContentView or onDestroyView.
     */
    private val handlerLazy = lazy {
        Handler()
    }
    private val handler by handlerLazy
    private val dismissRunnable = Runnable {
        dismiss()
    }

    @Suppress("DEPRECATION")
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().also {
            it.setWidth(-2)
            it.setHeight(-2)
            it.setGravity(Gravity.CENTER)
            it.setAnimationRes(StyleResources.DialogAnimFade)
            it.setCancelOnTouchOutside(false)
            it.setDimBehind(true)
            it.setDimAmount(0.6f)
            it.setCancelOnTouchOutside(false)
            // The dialog can be cancelled, but not by touching outside it.
            it.setCancelable(true)
            it.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds2.background_center_dialog))
            it.setDraggable(false)
            it.setFullScreen(false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = VChatBalanceTipsDialogBinding.inflate(inflater, container, false)
        // The key must match the one written in show(); a missing or wrongly typed value reads as
        // null.
        val info = arguments?.get("extra_info") as? BalanceTipInfo
        if (info == null) {
            ToastHelper.showToast(StringResources3.common_retryLater)
            // Execution continues after this call; with a null info the showType check below also
            // falls to the dismiss branch.
            dismiss(true)
        }
        binding.setClickListener(clickListener)
        val period = info?.period ?: 0L
        when (info?.showType) {
            2 -> {
                val minute = 60000L
                // rounds the remaining time up to whole minutes
                val min = (period / minute).let { if (period % minute > 0) it + 1 else it }
                binding.title.text = getString(StringResources3.vchat_balanceLowAfter, min.toString())
                // The auto-close is cancelled in onDestroyView so it cannot run after the view is
                // gone.
                handler.postDelayed(dismissRunnable, 20000L)
            }

            3 -> {
                // The dialog is the lifecycle owner, so updates stop once it is destroyed; the
                // title is rebuilt on every new value.
                viewModel.balanceRemain.observe(this) {
                    val timeText = "${it / 1000}"
                    val fullText = getString(
                        StringResources3.vchat_balanceLowCountdown,
                        timeText,
                    )
                    // Only the first match is coloured; if the number is not found in the
                    // formatted text, plain text is shown instead.
                    val first = fullText.indexOf(timeText)
                    if (first >= 0) {
                        val text = SpannableString(fullText)
                        val span = ForegroundColorSpan(resources.getColor(ColorRes2.theme_100))
                        text.setSpan(span, first, first + timeText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        binding.title.text = text
                    } else {
                        binding.title.text = fullText
                    }
                }
            }

            else -> dismiss(true)
        }
        // Runs on every dismissal, including the automatic ones, so the broadcast is sent whenever
        // the button was not pressed.
        setDismissListener {
            if (!clicked) {
                val application = ApplicationWrapper.getInstance()
                val intent = Intent("nmy_rn_event_pay_discount_back")
                val param = JSONObject()
                param.put("source", source)
                intent.putExtra("params", param.toString())
                application.sendBroadcast(intent)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(dismissRunnable)
    }

    private fun onButtonClick(view: View) {
        when (view.id) {
            ViewIds3.button -> {
                // Set before the activity check, so the back broadcast is suppressed even if
                // routing is skipped.
                clicked = true
                val activity = activity ?: return
                val url = H5Config["rn_rechargehalf"]
                // Adds the source as a query parameter, for example source=13 when callType is
                // 1000.
                val uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("source", source)
                    .build()
                KRouter.routeInternal(activity, uri)
                EventLogger.logEvent("not_enough_vchat_tip", "click", source)
            }

            ViewIds3.close -> dismiss()
            else -> {}
        }
    }

    companion object {
        fun show(activity: FragmentActivity, info: BalanceTipInfo?) {
            // A null info shows nothing; otherwise it is serialised into the arguments that
            // createContentView reads.
            info ?: return
            val args = Bundle()
            args.putSerializable("extra_info", info)
            activity.showDialog(BalanceTipDialog::class.java, args, true)
        }
    }
}
