/*
 * Declares a stream whose values are read by a suspending collect into a FlowCollector.
 */
package unnamed

interface DataFlow<T> {
    /**
     * 读取
     */
    suspend fun collect(collector: FlowCollector<T>)

}
