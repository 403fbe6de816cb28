/*
 * FlowCollector that discards every emitted value without suspending.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
    }
}
