/*
 * Builds the top-bar view for a decoded match-success message by returning a
 * VoiceMatchTopBarPlugin bound to the lifecycle owner and container holder; the touch callback and
 * decode result are not passed on.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.impl.topbar2.VoiceMatchTopBarPlugin
import com.netease.cloudmusic.msgbar.DecodeResult

class MatchSuccessTopBarFactory : ViewFactory<DecodeResult<MatchSuccessMessage>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<MatchSuccessMessage>
    ): InfoBinder<DecodeResult<MatchSuccessMessage>> {
        return VoiceMatchTopBarPlugin(owner, locator)
    }
}
