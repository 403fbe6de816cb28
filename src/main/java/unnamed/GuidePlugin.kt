/*
 * Renders a room guide from a Guide meta into its layout binding and wires the confirm button to
 * the supplied click listener. A meta.gravity of 1 shows the centered view and hides the edge
 * view. A value of 0 aligns the edge view to the start, and any other value aligns it to the end,
 * each with a 30 dp margin.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LayoutRoomGuideBinding
import com.netease.cloudmusic.live.demo.guide.Guide
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp

class GuidePlugin(
    private val host: Fragment,
    locator: ViewHost,
    private val onClick: View.OnClickListener?
) : PluginBase<LayoutRoomGuideBinding, Guide>(locator, host) {
    override fun onBind(binding: LayoutRoomGuideBinding) {
        super.onBind(binding)
        binding.confirmButton.setOnClickListener(onClick)
    }

    override fun bindMeta(meta: Guide, isForce: Boolean) {
        super.bindMeta(meta, isForce)
        // Does nothing when getBinding returns null.
        getBinding()?.let {
            it.guideText.text = meta.text
            it.confirmButton.text = it.root.context.getString(StringResourceIds5.chatRoom_iKnow)
            it.edgeView.visibility = if (meta.gravity == 1) View.GONE else View.VISIBLE
            it.centerView.visibility = if (meta.gravity == 1) View.VISIBLE else View.GONE

            (it.edgeView.layoutParams as LinearLayout.LayoutParams).apply {
                if (meta.gravity == 0) {
                    gravity = Gravity.START
                    marginStart = dp(30)
                } else {
                    gravity = Gravity.END
                    marginEnd = dp(30)
                }
            }
            // Applies the pending binding changes to the views now rather than on the next frame.
            it.executePendingBindings()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_room_guide
    }

}
