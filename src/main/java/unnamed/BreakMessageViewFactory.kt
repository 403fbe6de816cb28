/*
 * Builds the view for a decoded VChatMaleBreakMessage by creating a VChatMaleBreakPlugin.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakMessage
import com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakPlugin
import com.netease.cloudmusic.msgbar.DecodeResult

internal class BreakMessageViewFactory : ViewFactory<DecodeResult<VChatMaleBreakMessage>> {

    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<VChatMaleBreakMessage>
    ): InfoBinder<DecodeResult<VChatMaleBreakMessage>> {
        // Only owner and locator reach the plugin; touchCallback and decodeResult are not passed
        // on.
        return VChatMaleBreakPlugin(owner, locator)
    }
}
