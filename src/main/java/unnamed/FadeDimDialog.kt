/*
 * Sets up a centered, wrap-content dialog with a fade animation and a transparent background, with
 * dragging and back-press turned off. cancelable is false while cancelOnTouchOutside is true.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup

class FadeDimDialog: BottomDialogConfig() {
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        animationRes = StyleIds.DialogAnimFade
        cancelable = false
        cancelOnTouchOutside = true
        // The window behind the dialog is darkened by 60 percent.
        dimAmount = 0.6f
        cancelable = false

        background = ColorDrawable(Color.TRANSPARENT)
        backPressEnabled = false
        draggable = false
    }
}
