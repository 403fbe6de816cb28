/*
 * Plugin that inflates the room bottom-line layout and binds the room detail view model to it.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.RoomDetailPanelBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class RoomBottomLinePlugin(private val fragment: Fragment, locator: ViewHost) :
    PluginBase<RoomDetailPanelBinding, Any>(locator, fragment) {
    override fun onBindingCreated(binding: RoomDetailPanelBinding) {
        // The base class runs first, before this binding setup.
        super.onBindingCreated(binding)
        // A lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.lifecycleOwner = this.lifecycleOwner()
        // The view model comes from RoomDetailViewModel.instance() and is not created per plugin.
        val viewModel: RoomDetailViewModel = RoomDetailViewModel.instance()
        binding.roomDetailViewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_room_bottom_line
    }
}
