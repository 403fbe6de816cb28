/*
 * Single delete call whose defaults are showAndHideClick true and forceAdd false.
 */
package unnamed

interface ToggleAware {
    fun delete(showAndHideClick: Boolean = true, forceAdd: Boolean = false)
}
