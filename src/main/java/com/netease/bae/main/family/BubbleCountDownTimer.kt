package com.netease.bae.main.family

import android.os.CountDownTimer
import com.netease.heatup.databinding.FamilyDispatchBubbleBinding

/**
 * Counts down the seconds until the family bubble hides itself, showing them in the bubble's
 * description, e.g. 12000 ms left shows "12s".
 */
class BubbleCountDownTimer(
    private val binding: FamilyDispatchBubbleBinding,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.descText.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        binding.descText.text = "0s"
    }
}
