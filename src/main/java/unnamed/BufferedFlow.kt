/*
 * Wraps a DataFlow as a ChannelFlowOperator that adds no operators of its own: fusing builds
 * another BufferedFlow over the same upstream with the new settings, and collection goes straight
 * to the upstream.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal class BufferedFlow<T>(
    flow: DataFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): ChannelFlow<T> = BufferedFlow(flow, context, capacity, onBufferOverflow)

    /**
     * Returns the bare upstream, dropping this wrapper's context and buffer settings.
     */
    override fun dropChannelOperators(): DataFlow<T> = flow
    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
