/*
 * Supplies the view binder for a decoded message-bar result whose payload is a RequestWrapper.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.msgbar.DecodeResult
import meta.RequestWrapper

class DecodeResultViewFactory : ViewFactory<DecodeResult<RequestWrapper>> {

    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<RequestWrapper>
    ): InfoBinder<DecodeResult<RequestWrapper>> {
        // The decoded result is not read here; each call builds a new RequestWrapperViewBinder
        // from the owner, locator and touch callback.
        return RequestWrapperViewBinder(owner, locator, touchCallback)
    }
}
