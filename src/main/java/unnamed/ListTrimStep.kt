/*
 * Removes range items starting at pos from the list, in place.
 */
package unnamed

import kotlin.math.min

class ListTrimStep <T>(private val pos: Int, private val range: Int) : ListResultCallback<T> {

    fun getPos(): Int {
        return pos
    }

    fun getRange(): Int {
        return range
    }

    override fun onResult(result: MutableList<T>) {
        try {
            val temp = ArrayList<T>()
            // Example: with size 10, pos 3 and range 2 it keeps 0..2 and 5..9. If pos + range
            // reaches the size, only the head stays.
            temp.addAll(result.subList(0, min(pos, result.size)))
            if (pos + range < result.size) {
                temp.addAll(result.subList(pos + range, result.size))
            }
            result.clear()
            result.addAll(temp)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
