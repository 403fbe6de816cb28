/*
 * Supplies a FaceMatchNotifyPresenter as the view binder for decoded face-match notify data.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.impl.match.facematch.FaceMatchNotifyPresenter
import com.netease.cloudmusic.msgbar.DecodeResult

class FaceMatchViewFactory : ViewFactory<DecodeResult<FaceMatchNotify>> {
    /**
     * data is not read here; each call returns a new presenter built from the owner, the parent
     * holder and the touch callback.
     */
    override fun createDecodedView(owner: LifecycleOwner, parent: ViewGroupHolder<FrameLayout>, touchCallback: TopBarFloatingCallback, data: DecodeResult<FaceMatchNotify>): InfoBinder<DecodeResult<FaceMatchNotify>> {
        return FaceMatchNotifyPresenter(owner, parent, touchCallback)
    }
}
