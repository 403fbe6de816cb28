/*
 * Shows a dialog whose content is built from components held in a ComponentDialogBuilder and
 * styled by a PopupConfig. createSettings turns the config into window settings. createContentView
 * inflates the layout, adds the builder's background, arrange and cover components and attaches
 * each one to this dialog; onDestroyView detaches them again. createBinding lets callers find a
 * component by its exact class. config starts as a default PopupConfig and componentRegistry may
 * stay null, in which case no components are added.
 */
package com.netease.cloudmusic.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.play.ui.databinding.DialogCommonBaeBinding
import kotlin.reflect.KClass
import unnamed.BottomDialogConfig
import unnamed.ComponentBinder
import unnamed.ComponentDialogBuilder
import unnamed.DialogAnimations
import unnamed.DialogAttachedView
import unnamed.PopupConfig
import unnamed.ViewParamsProvider

class ComponentDialog : CommonDialogFragment(), ComponentBinder, ViewParamsProvider {
    /**
     * Source of the components to show; when null, createContentView adds none and createBinding
     * returns null.
     */
    var componentRegistry: ComponentDialogBuilder? = null
    /**
     * ComponentDialogRegistry replaces this in its launch initializer; until then a default
     * PopupConfig is read.
     */
    internal var config: PopupConfig = PopupConfig()

    private var showListener: ((ComponentDialog) -> Unit)? = null
    private var dismissListener: ((ComponentDialog) -> Unit)? = null

    override fun onDialogDismissed(dialog: Dialog) {
        super.onDialogDismissed(dialog)
        showListener?.invoke(this)
    }

    override fun onDialogShown(dialog: Dialog) {
        super.onDialogShown(dialog)
        config.callback?.onStop()
        dismissListener?.invoke(this)
    }

    /**
     * Hands the time the dialog was shown to config.callback. Nothing happens when the callback is null.
     */
    override fun onDismissedWithDuration(duration: Long, view: View?) {
        super.onDismissedWithDuration(duration, view)
        config.callback?.onTick(duration)
    }

    /**
     * Starts from the parent's defaults and overwrites them from config; height is always
     * WRAP_CONTENT here, while config.height goes to the content layout in createContentView.
     */
    override fun createSettings(): BottomDialogConfig {
        val settings = super.createSettings()
        settings.gravity = config.gravity
        settings.width = config.width
        settings.height = ViewGroup.LayoutParams.WRAP_CONTENT

        settings.dimEnabled = config.dimEnabled
        settings.dimAmount = config.dimAmount
        settings.focusable = config.focusable
        settings.outsideTouchable = config.outsideTouchable
        settings.cancelable = config.cancelable
        settings.animated = config.animated
        settings.dimOnShow = config.dimOnShow
        // With statusBarLight set, dimBehind is the inverse of cancelable (cancelable true gives
        // false); with it null, clipToOutline is used instead.
        settings.dimBehind = config.statusBarLight?.let { !settings.cancelable } ?: config.clipToOutline
        settings.background = ColorDrawable(Color.TRANSPARENT)
        settings.shadowEnabled = config.shadowEnabled

        // Bottom dialogs become draggable; any other gravity keeps the parent's draggable value
        // and uses the fade animation.
        when (settings.gravity) {
            Gravity.BOTTOM -> {
                settings.draggable = true
            }
            else -> {
                settings.animationRes = DialogAnimations.DialogAnimFade
            }
        }

        // Runs after the gravity switch, so a non-null immersive overrides the draggable choice
        // made there for any gravity.
        if (config.immersive != null) {
            settings.draggable = config.immersive!!
        }

        // -1 means no style was given, so the parent's theme is kept.
        if (config.animStyle != -1) {
            settings.themeRes = config.animStyle
        }

        return settings
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DialogCommonBaeBinding.inflate(inflater, container, false)
        // The content layout takes config.maxWidth and config.height, while the window itself
        // wraps its content.
        val spec = binding.contentLayout.layoutParams
        spec.width = config.maxWidth
        spec.height = config.height
        binding.contentLayout.layoutParams = spec
        componentRegistry?.apply {
            val backgroundList = map["background"]
            val arrangeList = map["arrange"]
            val coverList = map["cover"]
            // Background components are inserted at the bottom of the stack, so add them back to front.
            backgroundList?.let {
                // For a list [A, B], B is inserted at index 0 and then A, leaving A then B below
                // the existing children, in list order.
                it.asReversed().forEach { component ->
                    binding.contentLayout.addView(component.getView(), 0, component.createParams())
                    // Each component is attached only after its view is in the layout;
                    // onDestroyView detaches them all.
                    component.attach(this@ComponentDialog)
                }
            }
            // Arrange components go into rootLayout rather than contentLayout, in list order.
            arrangeList?.let {
                it.forEach { component ->
                    binding.rootLayout.addView(component.getView(), component.createParams())
                    component.attach(this@ComponentDialog)
                }
            }
            // Cover components are appended, so they sit above everything already in
            // contentLayout.
            coverList?.let {
                it.forEach { component ->
                    binding.contentLayout.addView(component.getView(), component.createParams())
                    component.attach(this@ComponentDialog)
                }
            }

            // The bottom margin is only set when a registry is present.
            binding.rootLayout.setMarginBottom(config.offsetY)
        }

        return binding.contentLayout
    }

    /**
     * Searches every list in the map and returns the first component whose runtime class equals
     * comp; an instance of a subclass does not match. Returns null when there is no registry or no
     * match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewGroup.MarginLayoutParams, V : View> createBinding(comp: KClass<out DialogAttachedView<T, V>>): DialogAttachedView<T, V>? {
        componentRegistry?.apply {
            this.map.entries.forEach { list ->
                list.value.forEach {
                    if (it::class == comp) {
                        return it as DialogAttachedView<T, V>
                    }
                }
            }
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tags the view for data reporting when config has a container: an enabled container
        // stores its name as a string, otherwise its name is set as an alias and its isLogged flag
        // is added.
        val container = config.container
        if (container != null) {
            if (container.isEnabled) {
                DataReportOperatorProxy.getInstance()
                    .putString(view, container.name)
                    .putValue(view, this)
            } else {
                DataReportOperatorProxy.getInstance()
                    .putAlias(view, container.name)
                    .putValue(view, this)
                DataReportOperatorProxy.getInstance()
                    .putBoolean(view, container.isLogged)

            }
        }

        // When keepScreenOn is set, the window resizes for the soft keyboard.
        if (config.keepScreenOn) {
            this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches every component that createContentView attached; the registry is kept, so a
        // recreated view adds and attaches them again.
        componentRegistry?.apply {
            for (component in map.values) {
                for (c in component) {
                    c.detach()
                }
            }
        }
    }

    fun getContentView2(): View = this.contentView

    /**
     * Returns the container's extras, or a new empty map on each call when there is no container.
     */
    override fun getViewDynamicParams(): Map<String, Any> =
        config.container?.extras ?: mutableMapOf()

    fun isFragmentPartInActivity(): Boolean {
        return config.clippingEnabled
    }

    fun providerOid(): String? {
        return null
    }

    fun setDismissListener(listener: ((ComponentDialog) -> Unit)?) {
        this.showListener = listener
    }

    fun setShowListener(listener: ((ComponentDialog) -> Unit)?) {
        this.dismissListener = listener
    }
}
