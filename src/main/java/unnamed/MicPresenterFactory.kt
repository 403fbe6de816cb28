/*
 * Creates a MicStrategyAdapter for a fragment and its layout binding; the adapter takes the
 * binding first and the host second.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter

class MicPresenterFactory {

    /**
     * 创建Mic相关的Presenter
     */
    fun createPresenter(host: Fragment, binding: LiveInfoLayoutBinding) =
        MicStrategyAdapter(binding, host)
}
