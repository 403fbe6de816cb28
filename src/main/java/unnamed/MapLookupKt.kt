/*
 * Returns the value under key as a Map; a null key, a missing entry or a non-Map value gives null.
 */
package unnamed

fun Map<*,*>.getMapOrNull(key: Any?): Map<*,*>? {
    key?.let {
        return get(it) as? Map<*,*>
    }
    return null
}
