/*
 * Holds items in a copy-on-write list and edits them by position: inserts splice new items in,
 * removals cut a range out, overwrites replace items in place, and setItems replaces everything.
 * Splicing and removal rebuild the list through the shared scratch buffer, so they must not run
 * concurrently. batchOperate applies a chunk of recorded operations in order and then invalidates
 * the current DataSource; the single edits do not invalidate it.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.paging.DataSource
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

class PagedItemList<T> : ListController<T> {

    private val items: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()
    private var dataSource: DataSource<*, T>
    private val scratch = ArrayList<T>()

    constructor(ds: DataSource<*, T>) {
        dataSource = ds
    }


    // Inserts newItems at index, or appends them when index is past the end.
    @MainThread
    private fun spliceItems(index: Int, newItems: List<T>) {

        // Example: items [x,y,z], index 1, newItems [a,b] gives [x,a,b,y,z]; an index at or past
        // the end appends, and a negative index makes subList throw.
        if (index < items.size) {
            scratch.clear()
            scratch.addAll(items.subList(0, index))
            scratch.addAll(newItems)
            scratch.addAll(items.subList(index, items.size))
            items.clear()
            items.addAll(scratch)
        } else {
            items.addAll(newItems)
        }
    }


    // Removes up to count items starting at index.
    @MainThread
    private fun removeItems(index: Int, count: Int) {
        scratch.clear()
        // Example: five items, index 1, count 2 keeps item 0, then items 3 and 4; an index past
        // the end keeps everything.
        scratch.addAll(items.subList(0, min(index, items.size)))

        val r = index + count
        if (r < items.size) {
            scratch.addAll(items.subList(r, items.size))
        }

        items.clear()
        items.addAll(scratch)

    }


    @MainThread
    override fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    override fun batchOperate(batchOperator: ChunkedList<T>) {
        scratch.clear()

        // Operations apply in list order, each seeing the result of the earlier ones; types not
        // matched below are skipped.
        for (zi in batchOperator.items) {

            when (zi) {
                is ListInsertion<*> ->
                    @Suppress("UNCHECKED_CAST")
                    insertAt(zi.pos, zi.insertList as List<T>)

                is ListTrimStep<T> ->
                    removeAt(zi.getPos(), zi.getRange())

                is ListRangeReplacer<T> ->
                    overwriteItems(zi.pos, zi.changeList)

                is SetAllOperation<T> ->
                    setItems(zi.items)
                is RefreshOperation<T> ->
                    items.clear()
            }
        }

        dataSource.invalidate()
    }

    @MainThread
    fun overwriteItems(
            index: Int,
            newItems: List<T>
    ) {

        // Stops at whichever list ends first, so the list never grows: four items, index 2, three
        // new items overwrite only positions 2 and 3.
        var i = 0

        while (
            index + i < items.size &&
            i < newItems.size
        ) {
            items[index + i] = newItems[i]
            i++
        }
    }


    override fun getItems(): List<T> {
        return items
    }

    @MainThread
    override fun remove(index: Int) {
        removeAt(index, 1)
    }


    /**
     * Returns the live list itself, not a copy; its iterators still see a fixed snapshot.
     */
    fun getSnapshot(): CopyOnWriteArrayList<T> {
        return items
    }

    @MainThread
    fun insertAt(
            start: Int,
            sub: List<T>
    ) {
        spliceItems(start, sub)
    }


    @MainThread
    fun removeAt(index: Int, count: Int) {
        removeItems(index, count)
    }

    fun setDataSource(dataSource: DataSource<*, T>) {
        this.dataSource = dataSource
    }

    @MainThread
    fun replaceItems(newList: List<T>, index: Int) {
        spliceItems(index, newList)
    }


    @MainThread
    override fun setItem(index: Int, editable: T) {
        // Inserts rather than replaces, shifting later items one place right.
        insertAt(index, arrayListOf(editable))
    }

    @MainThread
    override fun addItem(index: Int, editable: T) {
        // Overwrites in place and silently ignores indexes outside 0 to size minus one.
        if (items.size <= index || index < 0) {
            return
        }
        items.set(index, editable)
    }

}
