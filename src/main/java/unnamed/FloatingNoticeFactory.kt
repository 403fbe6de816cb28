/*
 * Creates a floating notice for info inside the given FrameLayout holder and bound to a lifecycle
 * owner; it may return null, so callers must handle the no-notice case.
 */
package unnamed

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.floatingnotice.FloatNoticeBase

interface FloatingNoticeFactory<T, VB : ViewDataBinding> {

    fun create(
        lifecycleOwner: LifecycleOwner,
        viewGroup: ViewGroupHolder<FrameLayout>,
        info: T
    ): FloatNoticeBase<VB, T>?
}
