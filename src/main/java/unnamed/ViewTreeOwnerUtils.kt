package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

/**
 * 为视图挂载所需的ViewTreeOwner，依靠Fragment进行挂载。
 */
fun View.attachFragmentOwners(fragment: Fragment) {
    if (ViewTreeLifecycleOwner.get(this) == null) {
        ViewTreeLifecycleOwner.set(this, fragment)
    }
    if (ViewTreeViewModelStoreOwner.get(this) == null) {
        ViewTreeViewModelStoreOwner.set(this, fragment)
    }
    if (ViewTreeSavedStateRegistryOwner.get(this) == null) {
        ViewTreeSavedStateRegistryOwner.set(this, fragment)
    }
}

/**
 * 给Activity的DecorView挂载owner
 */
fun ComponentActivity.attachActivityOwners() {
    val decorView = window.decorView
    if (ViewTreeLifecycleOwner.get(decorView) == null) {
        ViewTreeLifecycleOwner.set(decorView, this)
    }
    if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
        ViewTreeViewModelStoreOwner.set(decorView, this)
    }
    if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
        ViewTreeSavedStateRegistryOwner.set(decorView, this)
    }
}
