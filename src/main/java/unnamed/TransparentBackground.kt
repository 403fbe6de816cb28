/*
 * Bottom dialog config with a transparent background, which is applied only when a context is
 * passed.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class TransparentBackground(context: Context?) : BottomDialogConfig() {

    init {
        context?.run {
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
