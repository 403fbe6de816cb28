/*
 * Passes each emitted value to a send channel, suspending until the channel accepts it.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

class ChannelCollector<T>(private val channel: SendChannel<in T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
