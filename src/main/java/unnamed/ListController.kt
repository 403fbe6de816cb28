/*
 * Only getItems must be implemented; every mutator, plus refresh and retry, defaults to a no-op,
 * so an implementation that does not override one silently ignores that call.
 */
package unnamed

interface ListController<T> {

    fun getItems(): List<T>

    fun setItems(items: List<T>) {

    }

    fun remove(position: Int) {

    }

    fun refresh() {

    }

    fun addItem(pos: Int, item: T) {

    }

    fun setItem(pos: Int, item: T) {

    }

    fun mergeFrom(other: ListController<T>?) {

    }

    fun setLoader(loader: ListResultCallback<T>?) {

    }

    fun batchOperate(batchOperator: ChunkedList<T>) {

    }

    fun clear() {

    }

    fun retry() {

    }
}

/**
 * The items in property form, as Kotlin callers read them.
 */
val <T> ListController<T>.items: List<T>
    get() = getItems()
