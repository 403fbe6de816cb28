/*
 * Overwrites list elements in place from pos with changeList, stopping at whichever ends first, so
 * the list never grows.
 */
package unnamed

class ListRangeReplacer<T>(val pos: Int, val changeList: List<T>) : ListResultCallback<T> {

    override fun onResult(list: MutableList<T>) {
        var i = 0
        while (pos + i < list.size && i < changeList.size) {
            list[pos + i] = changeList[i]
            i++
        }
    }
}
