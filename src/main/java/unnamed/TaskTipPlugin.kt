package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LayoutRoomTaskGuideBinding
import com.netease.cloudmusic.live.demo.guide.Guide
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The room task tip of the room guide: shows the guide's text, and a tap on the tip runs onClick.
 */
class TaskTipPlugin(
    private val host: Fragment,
    locator: ViewHost,
    private val onClick: View.OnClickListener?
) : PluginBase<LayoutRoomTaskGuideBinding, Guide>(locator, host) {

    override fun onBind(binding: LayoutRoomTaskGuideBinding) {
        super.onBind(binding)
        binding.root.setOnClickListener(onClick)
    }

    override fun bindMeta(meta: Guide, isForce: Boolean) {
        super.bindMeta(meta, isForce)
        getBinding()?.content?.text = meta.text
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_room_task_guide
    }
}
