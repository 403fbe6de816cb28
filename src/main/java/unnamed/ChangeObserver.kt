/*
 * Callback interface with one start notification and one change notification.
 */
package unnamed

interface ChangeObserver {
    fun onStart()
    fun onChange()
}
