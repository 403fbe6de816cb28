/*
 * Mutable pair of before and after offsets; isZero holds only when both are 0.
 */
package unnamed

class ScrollOffset(
    var before: Int = 0,
    var after: Int = 0
) {
    fun isZero(): Boolean {
        return before == 0 && after == 0
    }
}
