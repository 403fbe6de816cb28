/*
 * Key-to-value tag store in which every read and write synchronizes on the tags map. Clearing it
 * closes any Closeable values.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

class TagStore2 : TagHolder {
  private val tags: MutableMap<String, Any> = HashMap()

  private fun closeIfCloseable(value: Any?) {
    if (value is Closeable) {
      try {
        value.close()
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  /**
   * Closes Closeable values but keeps every entry in the map. An IOException from close is
   * rethrown as a RuntimeException, which stops the loop partway.
   */
  fun clearAll() {
    synchronized(tags) {
      for (value in tags.values) {
        closeIfCloseable(value)
      }
    }
  }

  fun <T : Any> setTag(key: String, newValue: T) {
    synchronized(tags) {
      tags[key] = newValue
    }
  }

  /**
   * The first non-null value stored under a key wins. The first call stores and returns newValue,
   * and later calls return that earlier value unchanged.
   */
  override fun <T> setTagIfAbsent(key: String, newValue: T): T {
    synchronized(tags) {
      @Suppress("UNCHECKED_CAST")
      var currentValue = tags[key] as T?
      if (currentValue == null) {
        tags[key] = newValue as Any
        currentValue = newValue
      }
      return currentValue
    }
  }

  override fun <T> getTag(key: String): T {
    @Suppress("UNCHECKED_CAST")
    synchronized(tags) { return tags[key] as T }
  }
}
