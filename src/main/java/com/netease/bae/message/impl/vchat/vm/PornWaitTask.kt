package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.setValueSafely
import unnamed.CountdownTimer2

/**
 * Counts down the wait after a porn hit: each tick writes the seconds left into pornInfo, and the
 * end clears the hit, so the porn tip closes.
 */
class PornWaitTask(millis: Long) : CountdownTimer2(millis, true) {

    override fun onTick(elapsed: Int, remaining: Int) {
        val info = VChatViewModel.pornInfo.value ?: return
        VChatViewModel.pornInfo.setValueSafely(info.copy(second = remaining))
    }

    override fun onFinish() {
        val info = VChatViewModel.pornInfo.value ?: return
        VChatViewModel.pornInfo.setValueSafely(info.copy(hit = false, second = 0))
    }
}
