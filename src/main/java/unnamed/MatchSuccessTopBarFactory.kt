package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.impl.topbar2.VoiceMatchTopBarPlugin
import com.netease.cloudmusic.msgbar.DecodeResult

class MatchSuccessTopBarFactory : TopBarFactory<DecodeResult<MatchSuccessMessage>> {
    /**
     * Each call builds a new VoiceMatchTopBarPlugin from the owner and locator alone.
     */
    override fun createView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<MatchSuccessMessage>
    ): TopBarPlugin<DecodeResult<MatchSuccessMessage>> {
        return VoiceMatchTopBarPlugin(owner, locator)
    }
}
