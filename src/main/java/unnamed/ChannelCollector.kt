package unnamed

class ChannelCollector<T>(private val channel: ReadList<in T>) : FlowCollector<T> {

    /**
     * Forwards every emitted value to channel; in T lets a supertype channel accept it.
     */
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
