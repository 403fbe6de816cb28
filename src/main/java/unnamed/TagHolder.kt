/*
 * Stores values by string key, read back with a caller-chosen type.
 */
package unnamed

interface TagHolder {
    fun <T> getTag(key: String): T?
    fun <T> setTagIfAbsent(key: String, newValue: T): T
}
