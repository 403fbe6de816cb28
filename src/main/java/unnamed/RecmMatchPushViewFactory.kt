/*
 * Creates the view holder for a decoded RecmMatchPushMessage inside the given frame layout holder.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.message.p2p.RecmMatchPushMessage
import com.netease.cloudmusic.msgbar.DecodeResult

class RecmMatchPushViewFactory : ViewFactory<DecodeResult<RecmMatchPushMessage>> {

    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<RecmMatchPushMessage>
    ): InfoBinder<DecodeResult<RecmMatchPushMessage>> {
        // Only owner and locator reach the holder; touchCallback and decodeResult are not used
        // here.
        return RecmMatchPushViewHolder(owner, locator)
    }
}
