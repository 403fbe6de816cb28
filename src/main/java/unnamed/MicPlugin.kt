package unnamed

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.databinding.RoomPanelBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel

/**
 * The join-mic prompt of the room's bottom bar: its icon and title show while the user is off mic
 * and hide once the user is on a mic.
 */
class MicPlugin(
    private val host: Fragment,
    private val binding: RoomPanelBinding,
    owner: LifecycleOwner,
) {
    private val micViewModel = MicViewModel.obtain()

    init {
        micViewModel.activeLive.observe(owner) { onMic ->
            val offMic = onMic != true
            binding.closeIcon.isVisible = offMic
            binding.label.isVisible = offMic
        }
    }
}
