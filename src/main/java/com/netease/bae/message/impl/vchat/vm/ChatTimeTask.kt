package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.setValueSafely
import unnamed.CountdownTimer2

/**
 * The chat's time limit, started by VChatViewModel.startChatTimer. chatTimerRunning is true from
 * its start until it runs out; the call itself is ended by the server.
 */
class ChatTimeTask(millis: Long) : CountdownTimer2(millis, true) {

    override fun onStart() {
        VChatViewModel.chatTimerRunning.setValueSafely(true)
    }

    override fun onTick(elapsed: Int, remaining: Int) {
    }

    override fun onFinish() {
        VChatViewModel.chatTimerRunning.setValueSafely(false)
    }
}
