package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.StickerItemBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * A non-lazy plugin that binds a mic item's LiveRoomViewModel and a shared click listener into a
 * StickerItemBinding.
 */
class MicUserIconCell(private val host: Fragment,
                      private val clickListener: View.OnClickListener,
                      locator: ViewHost):PluginBase<StickerItemBinding,LiveRoomViewModel>(locator, host, lazy = false){

    override fun bindMeta(meta: LiveRoomViewModel, selected: Boolean) {
        super.bindMeta(meta, selected)
        // The binding may be null before inflation, and then both assignments are skipped.
        getBinding()?.stickerInfo = meta
        getBinding()?.clickListener = clickListener
    }

    override fun getLayoutId(): Int
        = LayoutIds.layout_mic_user_new_icon

}
