/*
 * Window helpers that set full-screen mode and status bar appearance, mostly by changing the decor
 * view's system UI flags.
 */
package unnamed

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.fullScreen() {
    // Android requires requestFeature before the window content is set; a later call throws.
    requestFeature(Window.FEATURE_NO_TITLE)
    addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Window.lightStatusBar(light: Boolean) {
    if (light) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Window.transparentStatusBar(transparent: Boolean) {
    if (transparent) {
        // This assignment replaces every existing UI flag instead of merging, so a light status
        // bar set earlier is lost, and the false branch clears all flags too.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = 0x0; // Color.TRANSPARENT
    } else {
        decorView.systemUiVisibility = 0
        clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
