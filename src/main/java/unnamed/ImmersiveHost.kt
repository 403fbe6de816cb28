package unnamed

import android.view.View

/**
 * A page whose toolbar the immersion helpers set up: told when the toolbar is clicked and when its
 * navigation icon is long-clicked.
 */
interface ImmersiveHost {
    fun onToolbarClick(view: View)

    fun onIconLongClick(view: View)
}
