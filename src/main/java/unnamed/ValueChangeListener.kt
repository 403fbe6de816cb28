/*
 * Receives a String value and whether it is the final one.
 */
package unnamed

interface ValueChangeListener {
    fun onResult(value: String, isFinish: Boolean)
}
