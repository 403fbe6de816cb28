/*
 * Flow collector that throws its stored cause on any emitted value.
 */
package unnamed

class ThrowingFlowCollector(@JvmField val cause: Throwable) : kotlinx.coroutines.flow.FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        throw cause
    }
}
