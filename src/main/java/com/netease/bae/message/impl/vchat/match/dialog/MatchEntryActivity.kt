/*
 * Shows a three-second countdown dialog before a matched voice or video call. onCreate fills the
 * texts from the injected Request. The first onResume starts the timer, whose onFinish routes to
 * "vchat/enter" with the same Request. Every exit goes through finish, which fades the screen out
 * and sends a broadcast.
 */
package com.netease.bae.message.impl.vchat.match.dialog

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.doOnPreDraw
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MatchEntranceDialogBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ActivityToolbarPlugin
import unnamed.AnimIds
import unnamed.Autowired
import unnamed.RouteParamUtils
import unnamed.StringIds
import unnamed.ViewIds

@Autowired
class MatchEntryActivity : ActivityBase() {
    /**
     * Public so the injector class can assign it; it stays null if the launching intent had no
     * request.
     */
    @JvmField
    var request: Request? = null

    private val viewModel = VChatViewModel
    private val clickListener = View.OnClickListener { handleClick(it) }

    /**
     * Three seconds with one tick per second, so the shown digit counts down from about 3 to 1.
     */
    private inner class MatchCountDownTimer : CountDownTimer(3_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time, and adding 1 shows the current second;
            // for example, 2400 ms left gives 2 + 1 = 3.
            binding?.timeText?.text = "${(millisUntilFinished / 1000 + 1)}"
        }

        override fun onFinish() {
            val req = UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("vchat/enter")))
            req.putField("VCHAT_REQUEST", request)
            KRouter.route(req)
            // Closes this entry screen once the call screen has been requested, unless a close
            // already did, so the broadcast is not sent twice.
            if (!isFinishing) finish()
        }
    }

    private val countDownTimer = MatchCountDownTimer()
    private var binding: MatchEntranceDialogBinding? = null

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val config = super.createImmersiveConfig()
        config.isBottomBarVisible = true
        config.isDividerEnabled = false
        config.background = null
        return config
    }

    /**
     * Reached from close, from cancel and from the timer's end, so each exit plays the fade-out
     * and sends the broadcast.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, AnimIds.anim_fade_out)

        // 直接操作给rn发送事件
        val intent = Intent("nmy_rn_event_matchinfo_in_success")
        ApplicationWrapper.getInstance().sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = MatchEntranceDialogBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        dataBinding.setClickListener(clickListener)
        KRouter.inject(this)
        dataBinding.setRequest(request)
        // A null request makes the comparison false, so the voice-call label is chosen.
        val requestTypeStr = getString(
            if (request?.isVideo() == true) StringIds.common_videoCall
            else StringIds.common_voiceCall
        )
        dataBinding.statusText.text =
            getString(StringIds.match_entranceDialogContent, requestTypeStr)
        dataBinding.titleView.text =
            getString(StringIds.match_entranceDialogCancel, requestTypeStr)
        binding = dataBinding
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        // Guards against restarting the countdown when the screen resumes after a pause.
        if (firstResume) {
            // start counting down once the dialog has been laid out
            binding?.root?.doOnPreDraw {
                countDownTimer.start()
            }
        }
        firstResume = false
    }

    /**
     * The back key is swallowed, so only the buttons or the timer leave this screen.
     */
    override fun onBackPressed() {
        // no-op
    }

    private fun handleClick(v: View) {
        when (v.id) {
            ViewIds.close -> finish()
            // Also hangs up and stops the timer, so onFinish never routes to the call screen.
            ViewIds.button -> {
                ToastHelper.showToast(StringIds.vchat_callCancel)
                viewModel.hangUpDefault()
                countDownTimer.cancel()
                finish()
            }
        }
    }
}
