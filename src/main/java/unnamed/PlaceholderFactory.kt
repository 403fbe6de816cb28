package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Always yields an empty view holder, whatever the decode result.
 */
class PlaceholderFactory<T : Any?> : ViewFactory<T> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: T
    ): InfoBinder<T> {
        // Every argument is ignored; each call returns a new EmptyViewHolder.
        return EmptyViewHolder<T>()
    }
}
