package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.mask.MaskUserMatchMessage
import com.netease.bae.message.impl.mask.MaskUserMatchPlugin
import com.netease.cloudmusic.msgbar.DecodeResult

/**
 * Builds the top bar for a mask user match: a new MaskUserMatchPlugin on every call.
 */
class MaskUserMatchTopBarFactory : ViewFactory<DecodeResult<MaskUserMatchMessage>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<MaskUserMatchMessage>
    ): InfoBinder<DecodeResult<MaskUserMatchMessage>> {
        return MaskUserMatchPlugin(owner, locator)
    }
}
