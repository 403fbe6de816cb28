package unnamed

/**
 * The flow collector under the name that the files use: emit hands each value of a flow on.
 */
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
