/*
 * Generic key-to-value tag storage that includes a set-if-absent write.
 */
package unnamed

interface TagStore {

    fun <T : Any?> getTag(key: String): T?

    fun <T : Any?> setTagIfAbsent(key: String, newValue: T): T?
}
