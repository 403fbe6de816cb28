/*
 * Creates the DetectionPlugin items for a ConstraintLayout container, given the activity, a
 * RealmanUtil presenter and a RealmanExtension UI context.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.realman.realman.RealmanUtil

interface RealmanItemFactory {

    fun createItems(
        container: ConstraintLayout,
        activity: FragmentActivity,
        mainPresenter: RealmanUtil,
        mainUIContext: RealmanExtension
    ): ArrayList<out DetectionPlugin<out ViewDataBinding, out Any>>

}
