/*
 * Creates an RtcStatusAdapter for a fragment and its live info binding, a new adapter on each
 * call.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter

class RtcStatusPresenterFactory {
    fun createRtcStatusPresenter (
        host: Fragment, binding: LiveInfoLayoutBinding
    ): RtcStatusAdapter {
        return RtcStatusAdapter(host, binding)
    }
}
