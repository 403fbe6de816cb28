/*
 * Pooled record of an id, a data string, an end flag and a from/to range, chained through next
 * into a singly linked free list.
 */
package unnamed

data class Data(
    var id: String, var data: String, var end: Boolean,
    var from: Int, var to: Int
) {
    private var next: Data? = null

    companion object {
        private var pool: Data? = null
        /**
         * Reuses the pool head when one is available, overwriting all five fields; otherwise it
         * allocates a new instance.
         */
        fun obtain(id: String, data: String, end: Boolean, from: Int, to: Int): Data {
            pool?.let {
                pool = it.next
                it.next = null
                it.id = id
                it.data = data
                it.end = end
                it.from = from
                it.to = to
                return it
            }
            return Data(id, data, end, from, to)
        }

        /**
         * Pushes data onto the pool head; callers must stop using it, because obtain will
         * overwrite it.
         */
        fun recycle(data: Data) {
            data.next = pool
            pool = data
        }
    }
}
