/*
 * Collects dialog components into three ordered lists keyed "background", "arrange" and "cover",
 * and launches a ComponentDialog that reads them through map. The add methods return the builder,
 * so calls can be chained. createDialog first gives the PopupConfig to every component
 * implementing ResultListener2, then passes this registry and the config to the new dialog. The
 * dialog receives the same lists, not copies, so it reads them live.
 */
package com.netease.cloudmusic.dialog

import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import unnamed.ComponentDialogBuilder
import unnamed.DialogAttachedView
import unnamed.DialogPanel
import unnamed.MarginLayoutBinder
import unnamed.PopupConfig
import unnamed.ResultListener2
import unnamed.RouterHelper

class ComponentDialogRegistry constructor(private val context: FragmentActivity): ComponentDialogBuilder {
    var showListener: ((ComponentDialog) -> Unit)? = null
        private set
    var dismissListener: ((ComponentDialog) -> Unit)? = null
        private set

    private val backgroundComponents: MutableList<DialogAttachedView<*, *>> = mutableListOf()
    private val arrangeComponents: MutableList<DialogAttachedView<*, *>> = mutableListOf()
    private val coverComponents: MutableList<DialogAttachedView<*, *>> = mutableListOf()

    /**
     * The map holds the same three list objects, so anything added to a list shows through map
     * without touching the map.
     */
    private val componentMap: MutableMap<String, MutableList<DialogAttachedView<*, *>>> = ArrayMap<String, MutableList<DialogAttachedView<*, *>>>(3).also { array ->
        array["background"] = backgroundComponents
        array["arrange"] = arrangeComponents
        array["cover"] = coverComponents
    }

    override val map: Map<String, MutableList<DialogAttachedView<*, *>>>
         get() = componentMap

    /**
     * Gives the config to each component that implements ResultListener2; other components are
     * skipped.
     */
    private fun applyConfig(config: PopupConfig) {
        for (component in map.values) {
            for (c in component) {
                if(c is ResultListener2) {
                    c.onResult(config)
                }
            }
        }
    }

    /**
     * True if any of the three lists holds a component of exactly this class.
     */
    override fun <T : MarginLayoutBinder<*, *>> hasComponent(component: Class<T>): Boolean {
        return this.containsComponentType(backgroundComponents, component) ||
                this.containsComponentType(arrangeComponents, component) ||
                this.containsComponentType(coverComponents, component)
    }

    override fun <V : View> addArrangeComponent(component: DialogAttachedView<LinearLayout.LayoutParams, V>, lifecycle: DialogPanel<LinearLayout.LayoutParams, V>?): ComponentDialogBuilder {
        // A listener already set on the component is kept; lifecycle, which may be null, is only
        // used when none is set.
        if (component.getListener() == null) {
            component.setListener(lifecycle)
        }
        // No duplicate check is made, so the same component can be added more than once.
        arrangeComponents.add(component)
        return this
    }

    override fun <V : View> addCoverComponent(component: DialogAttachedView<ConstraintLayout.LayoutParams, V>, lifecycle: DialogPanel<ConstraintLayout.LayoutParams, V>?): ComponentDialogBuilder {
        if (component.getListener() == null) {
            component.setListener(lifecycle)
        }
        coverComponents.add(component)
        return this
    }

    override fun <V : View> addBackgroundComponent(component: DialogAttachedView<ConstraintLayout.LayoutParams, V>, lifecycle: DialogPanel<ConstraintLayout.LayoutParams, V>?): ComponentDialogBuilder {
        if (component.getListener() == null) {
            component.setListener(lifecycle)
        }
        backgroundComponents.add(component)
        return this
    }

    override fun createDialog(relaunch: Boolean, configComponent: PopupConfig): ComponentDialog {
        // Runs before launch, so components already hold the config when the dialog builds their
        // views.
        this.applyConfig(configComponent)
        // The initializer's dialog argument is nullable, so each assignment is skipped when it is
        // null.
        return RouterHelper.launch(context, ComponentDialog::class.java, relaunch = relaunch) {
            it?.componentRegistry = this@ComponentDialogRegistry
            it?.config = configComponent
            it?.setShowListener(dismissListener)
            it?.setDismissListener(showListener)
        }
    }

    override fun setDialogConfig(listener: ((ComponentDialog) -> Unit)?) {
        this.dismissListener = listener
    }

    /**
     * Compares runtime classes exactly, so an instance of a subclass of clazz does not count.
     */
    private fun <T : MarginLayoutBinder<*, *>> containsComponentType(components: List<MarginLayoutBinder<*, *>>, clazz: Class<T>): Boolean {
        for (component in components) {
            if (component.javaClass == clazz) {
                return true
            }
        }

        return false
    }
}
