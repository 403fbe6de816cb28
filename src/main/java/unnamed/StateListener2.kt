/*
 * Callbacks for when something is shown and when it is hidden.
 */
package unnamed

interface StateListener2 {
    fun onShow()
    fun onHide()
}
