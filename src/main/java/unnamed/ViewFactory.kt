/*
 * Builds an InfoBinder for a decode result of type T, given a lifecycle owner, a FrameLayout
 * holder and a top bar callback.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

interface ViewFactory<T> {
    fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: T
    ): InfoBinder<T>
}
