/*
 * Runs one coroutine in the given scope that takes each sent value in order and hands it to
 * dispatch. It takes the next value only after dispatch returns. With the default rendezvous
 * capacity, send suspends until that loop takes the value.
 */
package com.netease.cloudmusic.live.demo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class Actor<Data>(
    val scope: CoroutineScope,
    private val capacity: Int = Channel.RENDEZVOUS,
    private val receiver: ((Actor<Data>, Data) -> Unit)? = null
) {

    /**
     * Declared above init so the channel already exists when the receiving loop is launched.
     */
    val channel = Channel<Data>(capacity)

    init {
        scope.launch {
            for (data in channel) {
                dispatch(data)
            }
        }
    }

    open suspend fun onReceive(data: Data) {}

    // Uses the receiver when one was given, otherwise onReceive
    open suspend fun dispatch(data: Data) {
        if (receiver != null) {
            receiver.invoke(this@Actor, data)
        } else {
            onReceive(data)
        }
    }

    suspend fun send(data: Data) {
        channel.send(data)
    }

}
