/*
 * Process-wide 60-second resend countdown: startCountdown disables sending and starts a timer that
 * ticks every second and publishes the seconds left, and onFinish turns sending back on.
 */
package com.netease.bae.user.invitebindphone

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object InviteBindPhoneCountdown {

    private val sendEnabledState = MutableLiveData(true)
    private val countdownText = MutableLiveData("")

    val sendEnabledData: LiveData<Boolean> = sendEnabledState
    val countdownTextData: LiveData<String> = countdownText

    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 rounds the truncated division up, so 59,400 ms left shows "60s" rather than
            // "59s".
            countdownText.value = "${millisUntilFinished / 1000 + 1}s"
        }

        override fun onFinish() {
            sendEnabledState.value = true
        }
    }

    fun startCountdown() {
        // This check keeps a second call from restarting a timer that is already running.
        if (sendEnabledData.value == true) {
            sendEnabledState.value = false
            timer.start()
        }
    }

}
