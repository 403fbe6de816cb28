package com.netease.cloudmusic.nim

/**
 * Tries once more to enter the room of a session whose enter failed, unless it was exited since.
 */
class RetryEnterRunnable(private val session: ChatRoomSession) : Runnable {

    override fun run() {
        if (!session.isExited) session.doEnter()
    }
}
