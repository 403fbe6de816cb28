/*
 * Contract for handlers that first report through accept whether they take a flow, then turn that
 * flow into tasks.
 */
package unnamed

internal abstract class FlowHandler<F> {

    abstract fun accept(flow: F): Boolean

    abstract fun createTasks(flow: F): Array<ResultContinuation<Unit>>

}
