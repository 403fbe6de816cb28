/*
 * Takes one flag that turns the implementer's enabled state on or off.
 */
package unnamed

interface EnableToggle {
    fun setEnable(enable: Boolean)
}
