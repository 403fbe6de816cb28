/*
 * Creates the top bar view for a decoded received-session result.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.bae.message.impl.topbar2.ReceivedSessionTopBar
import com.netease.cloudmusic.msgbar.DecodeResult

class ReceivedSessionTopBarFactory : ViewFactory<DecodeResult<ReceivedSessionViewMeta>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<ReceivedSessionViewMeta>
    ): InfoBinder<DecodeResult<ReceivedSessionViewMeta>> {
        // decodeResult is not used here; the top bar is built from the owner, locator and touch
        // callback alone, and each call makes a new instance.
        return ReceivedSessionTopBar(owner, locator, touchCallback)
    }
}
