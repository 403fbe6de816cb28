/*
 * Flow collector that also exposes a count state, a non-suspending offer and close.
 */
package unnamed

interface TrySendFlow<T> : TypedSource<T>, FlowCollector<T> {
    val countState: ValueProvider5<Int>
    override suspend fun emit(value: T)
    fun offer(value: T): Boolean
    fun close()
}
