/*
 * Transforms values of type T, either singly or as a whole list.
 */
package unnamed

interface DataProcessor<T> {
    fun process(data: T): T
    fun processAll(dataList: List<T>): List<T>
}
