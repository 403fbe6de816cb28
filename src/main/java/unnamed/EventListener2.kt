/*
 * Callback that receives HeapObjectRecord events one at a time.
 */
package unnamed

interface EventListener2 {
    fun onEvent(event: HeapObjectRecord)
}
