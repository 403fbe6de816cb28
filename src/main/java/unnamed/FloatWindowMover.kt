/*
 * Moves a floating window vertically by an offset, recording the offset first. Each move also adds
 * the helper's horizontal offset to x before updating the window layout.
 */
package unnamed

import android.view.View
import android.view.WindowManager
import com.netease.cloudmusic.livemini.FloatViewHelper

class FloatWindowMover(
    view: View
) : FloatViewHelper(view) {

    override fun moveBy(offset: Int) {
        recordOffset(offset)
        windowParams()?.let { lp: WindowManager.LayoutParams ->
            lp.y -= offset
            lp.x += offsetX()
            windowManager().updateViewLayout(floatView(), lp)
        }
    }

}
