/*
 * Holds two mutable Int id arrays, before and after, both empty by default.
 */
package unnamed

class IdListPair(
    var beforeIds: Array<Int> = arrayOf(),
    var afterIds: Array<Int> = arrayOf(),
) {
    fun isBothEmpty() = beforeIds.isEmpty() && afterIds.isEmpty()
}
