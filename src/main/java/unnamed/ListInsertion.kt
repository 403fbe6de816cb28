/*
 * Callback that splices a fixed list into the supplied mutable list at pos, changing that list in
 * place.
 */
package unnamed

import java.util.ArrayList

class ListInsertion<T : Any>(val pos: Int, val insertList: List<T>) : ListResultCallback<T> {
    override fun onResult(list: MutableList<T>) {
        // A pos at or past the end appends, so pos 10 on a 3-item list puts the insert after the
        // third item.
        if (pos>= list.size) {
            list.addAll(insertList)
        } else {
            // The copy is built before the source is cleared because subList returns views backed
            // by the source, and clearing first would empty them.
            val newList = ArrayList<T>().apply {
                clear()
                addAll(list.subList(0, pos))
                addAll(insertList)
                addAll(list.subList(pos, list.size))
            }
            list.clear()
            list.addAll(newList)
        }
    }
}
