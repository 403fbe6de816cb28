/*
 * A coroutine started at construction drains the channel in send order, passing each item to
 * receiver if set, else to onReceive.
 */
package com.netease.cloudmusic.actor

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import unnamed.CoroutineContextHolder

open class Actor<Data>(
    val scope: CoroutineContextHolder,
    val capacity: Int = 0,
    val receiver: (Actor<Data>.(Data)->Unit)? = null
) {
    open suspend fun onReceive(data:Data){ }

    /**
     * Declared before init so the channel exists when the loop starts; capacity 0 makes send wait
     * until the loop takes the item.
     */
    val channel = Channel<Data>(capacity)

    init {
        scope.launch {
            for (data in channel) {
                receive(data)
            }
        }
    }

    open suspend fun receive(data: Data) {
        if (receiver == null) {
            onReceive(data)
        } else {
            receiver.invoke(this@Actor, data)
        }
    }

    suspend fun send(data: Data) {
        channel.send(data)
    }

}
