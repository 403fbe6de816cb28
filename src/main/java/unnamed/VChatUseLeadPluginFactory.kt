/*
 * Serves as the ViewFactory for decoded VChatUseLeadMessage results. Each createDecodedView call
 * returns a new VChatUseLeadPlugin as the InfoBinder, so no plugin instance is shared between
 * decoded messages.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage
import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadPlugin
import com.netease.cloudmusic.msgbar.DecodeResult

/**
 * Builds the plugin from the owner and locator alone.
 */
class VChatUseLeadPluginFactory : ViewFactory<DecodeResult<VChatUseLeadMessage>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<VChatUseLeadMessage>
    ): InfoBinder<DecodeResult<VChatUseLeadMessage>> =
        VChatUseLeadPlugin(owner, locator)
}
