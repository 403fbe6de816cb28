/*
 * Callback for a floating top bar's attach, slide offset and hide events.
 */
package unnamed

import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout

interface TopBarFloatingCallback {
    fun onAttach(topBar: TopBarFloatingFrameLayout)

    fun onSlide(offset: Float)

    fun onHide()
}
