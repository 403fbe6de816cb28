/*
 * Supplies the plugin list for a detection screen: a head plugin and a detection plugin. Each
 * plugin gets its own holder built on the same ConstraintLayout parent, along with the hosting
 * activity and the shared RealManUtil.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.realman.realman.RealManUtil
import com.netease.cloudmusic.live.realman.realman.plugin.NewRealManDetectionPlugin
import com.netease.cloudmusic.live.realman.realman.plugin.RealManHeadPlugin

class RealManPluginProvider : RealmanItemFactory {

    override fun createItems(
        parent: ConstraintLayout,
        fragmentActivity: FragmentActivity,
        util: RealManUtil,
        ext: RealManExt
    ): ArrayList<out DetectionPlugin<out ViewDataBinding, out Any>> {
        // The head plugin comes first, then the detection plugin; each call makes a new list and
        // new holders.
        return arrayListOf(
            RealManHeadPlugin(
                RealManHeadHolder(parent),
                fragmentActivity,
                util
            ),
            NewRealManDetectionPlugin(
                RealManDetectionHolder(parent),
                fragmentActivity,
                util
            )
        )
    }
}
