/*
 * Runs the callee's incoming-call button bar. It binds the VChatViewModel object and a click
 * listener, logs a page impression, and starts two looping pulse animations. Hang-up refuses the
 * call. Pickup answers it and stays disabled until answer reports back. When the ordered income
 * rules yield text for the current request, onBind inflates a non-touchable popup, sets its text
 * and measures it. It then shows the popup above the pickup button 600ms later; showTipsWindow
 * relies on that earlier measurement for its offsets. hide stops the pulses and dismisses the
 * popup, and onUnbind dismisses it too.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.LayoutVChatButtonsBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.appDisplayMetrics
import meta.Request
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.LayoutIds2
import unnamed.MessageStringIds
import unnamed.ViewHost
import unnamed.ViewIds2
import kotlin.math.min

class CalleeBottomPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<LayoutVChatButtonsBinding, Any>(locator, host) {
    /**
     * This is an object rather than a provided instance, so currentRequest here is the same call
     * state that other users of VChatViewModel see.
     */
    private val callViewModel: VChatViewModel = VChatViewModel
    private var tipsWindow: PopupWindow? = null

    private sealed interface IncomeRule {
        fun matches(request: Request): Boolean
        fun describe(request: Request): String
    }

    private inner class PaidIncomeRule : IncomeRule {
        override fun matches(request: Request): Boolean {
            val price = receivePrice(request)
            // Needs a parsed price above zero and a profile whose isFemale is true; a null profile
            // fails. Example: "2.5" parses to 2.5f and passes for a female profile, while "abc"
            // makes toFloat throw, falls back to 0f and fails.
            return price > 0f && Session.getProfile()?.isFemale == true
        }

        override fun describe(request: Request): String {
            return String.format(
                getResString(MessageStringIds.vchat_acceptIncome),
                request.receivePrice
            )
        }

        private fun receivePrice(request: Request): Float = try {
            request.receivePrice.toFloat()
        } catch (_: Throwable) {
            0f
        }
    }

    private inner class FreeIncomeRule : IncomeRule {
        override fun matches(request: Request): Boolean {
            // Matches only when isFemale is exactly false, so with no profile neither rule matches
            // and no popup is created.
            return request.freeTime > 0 && Session.getProfile()?.isFemale == false
        }

        override fun describe(request: Request): String = getResString(MessageStringIds.message_AcceptFree)
    }

    private inner class IncomeTextResolver {
        /**
         * List order sets priority: resolve takes the first match, so the paid rule wins when both
         * could apply, and null means no rule matched.
         */
        private val rules = mutableListOf<IncomeRule>().apply {
            add(PaidIncomeRule())
            add(FreeIncomeRule())
        }

        fun resolve(request: Request): String? {
            val matched = rules.firstOrNull { it.matches(request) }
            return matched?.describe(request)
        }
    }

    private fun showTipsWindow(binding: LayoutVChatButtonsBinding) {
        // This runs 600ms after onBind, so it skips a finishing activity; any error while showing
        // is swallowed.
        if (!host.isFinishing) {
            try {
                // 获取要显示的View
                val anchorView = binding.pickupContainer

                // 计算 PopupWindow 的位置
                val xOffset = (anchorView.width - (tipsWindow?.contentView?.measuredWidth ?: 0)) / 2
                // showAsDropDown puts the popup under the anchor's left edge; the x offset centres
                // it, and this y offset lifts it by its own height, the anchor height and 5dp.
                // Example: anchor 200x80, popup 120x40, 5dp = 10px gives x 40, y -130. The sizes
                // are 0 unless onBind measured the content first.
                val yOffset = -((tipsWindow?.contentView?.measuredHeight ?: 0) + anchorView.height + dp(5))
                tipsWindow!!.showAsDropDown(anchorView, xOffset, yOffset)
            } catch (_: Throwable) {}
        }
    }

    /**
     * Built on first access and cached by lazy, so if the binding is null at that moment the
     * animator stays null and the later start and end calls do nothing.
     */
    private val firstPulseAnimator by lazy {
        val pulseView: View? = when(getBinding()) {
            null -> null
            else -> getBinding()?.firstPulseView
        }
        buildPulseAnimator(pulseView, 0)
    }
    private val secondPulseAnimator by lazy {
        val pulseView: View? = when(getBinding()) {
            null -> null
            else -> getBinding()?.secondPulseView
        }

        // Starting 1500ms into a 3000ms cycle puts the second pulse half a cycle behind the first,
        // so the two rings alternate.
        buildPulseAnimator(pulseView, 1500)
    }

    private fun buildPulseAnimator(animView: View?, startDelay: Long): ObjectAnimator? {
        if (animView == null) {
            return null
        }

        // Each cycle scales the view from 1.0 to 1.35 while alpha fades from 0.5 to 0,
        // accelerating toward the end, and then repeats indefinitely.
        val pvh1: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "scaleX", 1.0f, 1.25f, 1.35f
        )
        val pvh2: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "scaleY", 1.0f, 1.25f, 1.35f
        )
        val pvh3 = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(animView, pvh1, pvh2, pvh3)
        animator.duration = 3000
        animator.interpolator = AccelerateInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.startDelay = startDelay
        return animator
    }

    private class CallStatusLogger(private val mspm: String) : (BILogEvent) -> Unit {
        override fun invoke(event: BILogEvent) {
            event.mspm = mspm
        }
    }

    private fun logClickEvent(succ: Boolean) {
        val isVideo = callViewModel.currentRequest?.isVideo()
        // A null isVideo counts as voice; the event code is chosen from the call type and whether
        // the tap picked up (true) or refused (false).
        val action: String = if (isVideo == true && succ) {
            "26.P119.S000.M000.K519.23526"
        } else if (isVideo == true && !succ) {
            "26.P119.S000.M000.K520.23528"
        } else if (isVideo != true && succ) {
            "26.P118.S000.M000.K517.23520"
        } else if (isVideo != true && !succ) {
            "26.P118.S000.M000.K518.23522"
        } else {
            return
        }
        ActionEvent.click().doLog {
            CallStatusLogger(action).invoke(this)
        }
    }

    private val clickListener = View.OnClickListener { view ->
        when(view.id) {
            ViewIds2.hangUpContainer -> {
                ToastHelper.showToast(MessageStringIds.vchat_callRefuse)
                logClickEvent(false)
                callViewModel.refuse()
            }
            ViewIds2.pickupContainer -> {
                logClickEvent(true)
                // Pickup stays disabled until answer calls back, so repeat taps
                // are ignored.
                view.isEnabled = false
                view.isClickable = false
                val enablePickup = {
                    view.isEnabled = true
                    view.isClickable = true
                }
                // The same lambda serves as both callbacks, so the button is re-enabled whether
                // answering succeeds or fails.
                callViewModel.answer(enablePickup, enablePickup)
            }
        }
    }

    private fun createTipsWindow() {
        val binding = getBinding()
        val inflater = LayoutInflater.from(binding?.root?.context)
        val view = inflater.inflate(LayoutIds2.layout_tips_calee_female, null)
        // Not focusable or touchable, so the popup takes neither key focus nor touches from the
        // call screen; the transparent background shows only the inflated layout.
        tipsWindow = PopupWindow(view).apply {
            this.isFocusable = false
            this.isTouchable = false
            this.isOutsideTouchable = false
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Event code and page id depend on whether the call is video, with null counting as voice; the
     * user id falls back to an empty string when there is no request.
     */
    private class AcceptPageLogger(
        private val isVideo: Boolean?,
        private val owner: CalleeBottomPlugin,
    ) : (BILogEvent) -> Unit {
        override fun invoke(event: BILogEvent) {
            event.mspm = if (isVideo == true) "26.P119.S000.M000.K0000.23524" else "26.P118.S000.M000.K0000.23518"
            event.putExtra("type", "page")
            event.putExtra("id", if (isVideo == true) "RTCVideoAcceptView" else "RTCVoiceAcceptView")
            event.putExtra("_resource_1_type", "user")
            event.putExtra("_resource_1_id", owner.callViewModel.currentRequest?.targetUid ?: "")
        }
    }

    override fun onBind(binding: LayoutVChatButtonsBinding) {
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setViewModel(callViewModel)
        binding.setClickHandler(clickListener)

        val isVideo = callViewModel.currentRequest?.isVideo()
        ActionEvent.impress().doLog {
            AcceptPageLogger(isVideo, this@CalleeBottomPlugin).invoke(this)
        }

        firstPulseAnimator?.start()
        secondPulseAnimator?.start()

        val request = callViewModel.currentRequest

        val tipsText = request?.let {
            IncomeTextResolver().resolve(it)
        }

        if (tipsText != null) {
            createTipsWindow()

            val tipsTv = tipsWindow?.contentView?.findViewById<TextView>(ViewIds2.tips)
            tipsTv?.text = tipsText

            // The text width from a default Paint goes through a dip conversion and is then capped
            // at 120dp. Example: at density 2, 120dp gives 240.5, truncated to 240px, so a wider
            // tip is measured AT_MOST 240.
            val tipWidth: Int = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Paint().measureText(tipsText),
                appDisplayMetrics
            ) + 0.5f).toInt()
            val maxTipWidth: Int = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                appDisplayMetrics
            ) + 0.5f).toInt()

            tipsWindow?.contentView?.let {
                // Measuring here, with the capped width and an effectively unbounded height, gives
                // showTipsWindow the content size that its offsets need.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        min(tipWidth, maxTipWidth),
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        (Int.MAX_VALUE shr 1),
                        View.MeasureSpec.AT_MOST
                    )
                )
            }

            taskHandler().postDelayed(Runnable {
                showTipsWindow(binding)
            }, 600L)
        }
    }

    override fun hide(msg: Any?) {
        super.hide(msg)

        getBinding()?.run {
            firstPulseAnimator?.end()
            secondPulseAnimator?.end()
        }

        tipsWindow?.run {
            if (isShowing) {
                try {
                    dismiss()
                } catch (_: Throwable) {}
            }
        }
    }

    override fun onUnbind(binding: LayoutVChatButtonsBinding) {
        super.onUnbind(binding)

        tipsWindow?.run {
            if (isShowing) {
                try {
                    dismiss()
                } catch (_: Throwable) {}
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_callee
    }
}
