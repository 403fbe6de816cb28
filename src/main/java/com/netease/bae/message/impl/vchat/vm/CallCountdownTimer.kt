/*
 * Mirrors a countdown into VChatViewModel.countdownLiveData: each tick publishes the remaining
 * value, and finish forces it to 0.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.CountdownTimer2

class CallCountdownTimer(durationMillis: Long) : CountdownTimer2(durationMillis) {

    override fun onFinish() {
        VChatViewModel.countdownLiveData.value = 0
    }

    override fun onTick(total: Int, remaining: Int) {
        VChatViewModel.countdownLiveData.value = remaining
    }
}
