/*
 * Creates the top-bar view for a decoded privacy-profile push. It builds a PrivacyRoomInvitePlugin
 * from the lifecycle owner, the container holder and the touch callback.
 */
package unnamed

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import biz.PrivacyProfileInPush

import com.netease.bae.message.impl.topbar2.plugin.PrivacyRoomInvitePlugin
import com.netease.cloudmusic.msgbar.DecodeResult

class PrivacyProfileTopBarFactory : ViewFactory<DecodeResult<PrivacyProfileInPush>> {
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<PrivacyProfileInPush>
    ): InfoBinder<DecodeResult<PrivacyProfileInPush>> {
        // The decoded result is not passed to the plugin's constructor.
        return PrivacyRoomInvitePlugin(owner, locator, touchCallback)
    }
}
