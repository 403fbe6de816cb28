/*
 * Drives the pornInfo countdown tip: each tick shows it and stores the remaining value as second,
 * and finish hides it.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.appcommon.extensions.setValueOrPost
import unnamed.CountdownTimer2

class PornCheckTimer(durationMillis: Long) : CountdownTimer2(durationMillis, true) {

    override fun onTick(total: Int, remaining: Int) {
        val pornInfo = VChatViewModel.pornInfo
        // If pornInfo holds null, copy is skipped and null is written back rather than a new
        // value.
        pornInfo.setValueOrPost(pornInfo.value?.copy(needShow = true, second = remaining))
    }

    override fun onFinish() {
        val pornInfo = VChatViewModel.pornInfo
        // Finish hides the countdown tip, but keeps the last countdown value.
        pornInfo.setValueOrPost(pornInfo.value?.copy(needShow = false))
    }
}
