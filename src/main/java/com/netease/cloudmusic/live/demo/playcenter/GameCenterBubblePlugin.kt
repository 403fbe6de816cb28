/*
 * Shows a game-center bubble whose icon and text come from the value of
 * PlayCenterViewModel.bubbleLiveData at the moment bindMeta runs. The LiveData is not observed
 * here, so later changes appear only on the next bind. Tapping the bubble opens PlayCenterFragment
 * with the current room number and then logs a click event. Each bind also logs an impression
 * event.
 */
package com.netease.cloudmusic.live.demo.playcenter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.LayoutGameCenterBubbleBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.RouterHelper
import unnamed.ServiceLocator
import unnamed.ViewHost

class GameCenterBubblePlugin(
    private val host: Fragment,
    locator: ViewHost
) : PluginBase<LayoutGameCenterBubbleBinding, Any>(locator, host, autoShow = false) {

    /**
     * Resolved lazily on the first bindMeta and then reused. It and the click handler's
     * RoomDetailViewModel both come from a ViewModelStoreHolder(0) store, not the host fragment's
     * own store.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            ViewModelStoreHolder(0),
        ).get(PlayCenterViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutIds.layout_game_center_bubble

    override fun bindMeta(meta: Any, init: Boolean) {
        super.bindMeta(meta, init)
        // If the bubble value is null, the icon URL and the text fall back to empty strings, so
        // the load and the text assignment still run.
        ServiceLocator.getService(IImage::class.java).loadImage(getBinding()?.iconView, viewModel.bubbleLiveData.value?.icon.orEmpty())
        getBinding()?.textView?.text = viewModel.bubbleLiveData.value?.content.orEmpty()
        getBinding()?.setClickListener {
            // The room number is read when the bubble is tapped, not when it is bound, so it
            // follows the room that is current at tap time.
            val rid = ViewModelProvider(
                ViewModelStoreHolder(0),
            ).get(RoomDetailViewModel::class.java).currentLiveRoomNo
            RouterHelper.open(
                host.activity,
                PlayCenterFragment::class.java,
                bundleOf(
                    "roomNo" to rid
                )
            )

            // The click is logged after routing, and its resource id comes from
            // RoomDetailViewModel.instance() rather than from rid above.
            ActionEvent.click().doLog {
                setMspm("26.P57.S000.M000.K514.23507")
                appendBIResource(
                    resourceId = RoomDetailViewModel.instance().currentLiveRoomNo.toString(),
                    resourceType = "liveroomno"
                )
            }

        }
        // The init flag is not checked, so an impression is logged on every bindMeta call,
        // including repeat binds.
        ActionEvent.impress().doLog {
            setMspm("26.P57.S000.M000.K514.23505")
            appendBIResource(
                resourceId = RoomDetailViewModel.instance().currentLiveRoomNo.toString(),
                resourceType = "liveroomno"
            )
        }
    }

}
