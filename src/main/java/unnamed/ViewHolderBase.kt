/*
 * ViewGroupHolder base that requires each subclass to return its container view.
 */
package unnamed

import android.view.ViewGroup

abstract class ViewHolderBase<T : ViewGroup>(p: T) : ViewGroupHolder<T>(p) {

  abstract fun getContainer(): T
}
