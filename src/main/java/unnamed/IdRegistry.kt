/*
 * Keeps IdEntry values in a map keyed by string id; getEntry returns null for an unknown id.
 */
package unnamed

open class IdRegistry<Data> {
    private var simpleName = javaClass.simpleName
    private var tag = javaClass.simpleName

    private val entries = mutableMapOf<String, IdEntry<Data>>()

    open fun getEntry(id: String): IdEntry<Data>? {
        return entries[id]
    }

}
