/*
 * Plugin that shows a room privacy header row. Once its binding is created, the binding gets the
 * room detail and privacy view models. It also gets a click handler that opens the room settings
 * fragment when the more icon is tapped.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.PrivacyRowBinding
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * 直播间隐私信息
 *
 */
class RoomPrivacyHeaderPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<PrivacyRowBinding, Any>(locator, host.viewLifecycleOwner, 60 * 10000L) {

    /**
     * Kotlin runs this block before the viewModel initializer below, so viewModel is still
     * unassigned while setEnabled runs.
     */
    init {
        setEnabled(true)
    }

    private val viewModel: RoomDetailViewModel = RoomDetailViewModel.of(host)

    private fun onMoreIconClick(iconView: View) {
        // Only the more icon reacts; clicks on other views routed to this handler do nothing.
        when (iconView.id) {
            ViewIds.iconMore -> {
                // requireActivity throws if the fragment is not attached to an activity.
                host.requireActivity().also {
                    it.startFragment(RoomSettingFragment::class.java)
                }
            }
            else -> {
            }
        }
    }

    override fun onBindingCreated(payload: PrivacyRowBinding) {
        super.onBindingCreated(payload)
        payload.lifecycleOwner = host
        payload.setRoomDetail(viewModel)
        payload.setPrivacySettings(RoomPrivacyViewModel.get())
        // Every click on views wired to this handler goes to onMoreIconClick, which filters by
        // view id.
        payload.setClickHandler(View.OnClickListener {
            onMoreIconClick(it)
        })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_room_privacy_header
    }

}
