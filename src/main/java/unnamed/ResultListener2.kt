/*
 * Single-method callback that receives a PopupConfig.
 */
package unnamed

interface ResultListener2 {
    fun onResult(popupConfig: PopupConfig)
}
