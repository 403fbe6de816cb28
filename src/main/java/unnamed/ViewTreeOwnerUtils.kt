/*
 * Attaches lifecycle, ViewModelStore and SavedStateRegistry view-tree owners to a view, taken
 * either from a Fragment or from an Activity onto its decor view. Each owner is set only when the
 * lookup finds none, so an owner that is already present is never replaced.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * 为视图挂载所需的ViewTreeOwner，依靠Fragment进行挂载。
 */
fun View.attachFragmentOwners(fragment: Fragment) {
    // The find calls also search parent views, so a view inside a hierarchy that already has an
    // owner is left unchanged.
    if (this.findViewTreeLifecycleOwner() == null) {
        this.setViewTreeLifecycleOwner(fragment)
    }
    if (this.findViewTreeViewModelStoreOwner() == null) {
        this.setViewTreeViewModelStoreOwner(fragment)
    }
    if (this.findViewTreeSavedStateRegistryOwner() == null) {
        this.setViewTreeSavedStateRegistryOwner(fragment)
    }
}

/**
 * 给Activity的DecorView挂载owner
 */
fun ComponentActivity.attachActivityOwners() {
    // Owners set on the decor view can be found by every view in the window that looks them up
    // through its parents.
    val decorView = window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(this)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(this)
    }
}
