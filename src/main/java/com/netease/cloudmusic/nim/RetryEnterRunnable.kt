package com.netease.cloudmusic.nim

/**
 * Tries once more to enter the room of a session whose enter failed.
 */
class RetryEnterRunnable(private val session: ChatRoomSession) : Runnable {

    override fun run() {
        session.doEnter()
    }
}
