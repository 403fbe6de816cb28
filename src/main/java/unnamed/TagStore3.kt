/*
 * Keeps string-keyed tags in a map locked on itself for every read, first write and closeAll;
 * closing rethrows an IOException as a RuntimeException.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

class TagStore3 : TagHolder {


    private fun closeIfCloseable(tag: Any?) {
        if (tag is Closeable) {
            try {
                tag.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    private val tags: MutableMap<String, Any?> = HashMap()

    /**
     * Tags stay in the map after closing; the first IOException stops the loop.
     */
    fun closeAll() {
        synchronized(tags) {
            for (value in tags.values) {
                closeIfCloseable(value)
            }

        }
    }

    /**
     * A key that holds null counts as absent and is overwritten; otherwise the stored value is
     * returned and newValue is dropped.
     */
    override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        synchronized(tags) {
            val previous = tags[key] as T?
            if (previous == null) {
                tags[key] = newValue
            }
            return previous ?: newValue
        }
    }

    override fun <T> getTag(key: String): T? {
        synchronized(tags) { return tags[key] as T? }
    }


}
