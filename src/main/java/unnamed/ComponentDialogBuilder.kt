/*
 * Contract for assembling a ComponentDialog from attached views in three slots, then building it
 * with an optional config hook. Cover and background views take ConstraintLayout params, and
 * arranged views take LinearLayout params.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.dialog.ComponentDialog

interface ComponentDialogBuilder {
    val map: Map<String, List<DialogAttachedView<*, *>>>

    fun <T : MarginLayoutBinder<*, *>> hasComponent(component: Class<T>): Boolean

    /**
     * Each add method returns a builder, so calls can be chained, and its panel argument may be
     * left out.
     */
    fun <V : View> addCoverComponent(
        component: DialogAttachedView<ConstraintLayout.LayoutParams, V>,
        lifecycle: DialogPanel<ConstraintLayout.LayoutParams, V>? = null
    ): ComponentDialogBuilder

    fun <V : View> addArrangeComponent(
        component: DialogAttachedView<LinearLayout.LayoutParams, V>,
        lifecycle: DialogPanel<LinearLayout.LayoutParams, V>? = null
    ): ComponentDialogBuilder

    fun <V : View> addBackgroundComponent(
        component: DialogAttachedView<ConstraintLayout.LayoutParams, V>,
        lifecycle: DialogPanel<ConstraintLayout.LayoutParams, V>? = null
    ): ComponentDialogBuilder

    fun setDialogConfig(config: ((ComponentDialog) -> Unit)?)

    fun createDialog(relaunch: Boolean, configComponent: PopupConfig): ComponentDialog
}
