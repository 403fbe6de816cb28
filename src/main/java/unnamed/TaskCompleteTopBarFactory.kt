/*
 * Supplies the top bar host with a view for a decoded task-complete result, built from the
 * lifecycle owner and the frame locator.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.topbar2.plugin.ReceiveTaskCompletePlugin
import com.netease.cloudmusic.msgbar.DecodeResult
import meta.ReceiveTaskCompleteViewMeta

/**
 * Builds the top bar for a completed task: a new ReceiveTaskCompletePlugin on every call.
 */
class TaskCompleteTopBarFactory : ViewFactory<DecodeResult<ReceiveTaskCompleteViewMeta>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<ReceiveTaskCompleteViewMeta>
    ): InfoBinder<DecodeResult<ReceiveTaskCompleteViewMeta>> {
        // The plugin serves as the InfoBinder for the decoded result and is constructed from owner
        // and locator alone.
        return ReceiveTaskCompletePlugin(owner, locator)
    }
}
