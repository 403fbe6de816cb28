/*
 * Callback for a click that takes no arguments and returns nothing.
 */
package unnamed

interface ClickListener {
    fun onClick()
}
