/*
 * Single-method callback for a map result, where the map itself may be null.
 */
package unnamed

fun interface MapCallback2 {
    fun onResult(data: Map<String, Any?>?)
}
