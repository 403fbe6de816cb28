/*
 * Collects dialog settings through chained setters and opens a BaeDialog subclass through
 * RouterHelper. Setters only store values in private fields, which subclasses read back through
 * protected getters. launch copies the stored values into a DialogConfig, passes it through the
 * subclass's buildArgs, and assigns the result as the opened dialog's config inside the callback
 * given to RouterHelper.open. show, static or as an extension, returns null without launching once
 * the activity is finishing or destroyed.
 */
package com.netease.appcommon.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import unnamed.ActionTextItem
import unnamed.DialogButtonConfig
import unnamed.DialogConfig
import unnamed.PageRange
import unnamed.RouterHelper
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem

/**
 * Self-typed builder: setters return `this as T`, which holds only when a subclass passes itself
 * as T. The builders (AlertDialogBuilder, MultiActionDialogBuilder, ...) extend it.
 */
abstract class DialogHelper<T : DialogHelper<T>> protected constructor(
    private val activity: FragmentActivity,
    private val dialogClass: Class<out BaeDialog>,
) {

    /**
     * Written only by the setters below and read by subclasses through the getter of the same name
     * without the underscore.
     */
    private var _title: StyledTextItem? = null
    private var _content: StyledTextItem? = null
    private var _message: String? = null
    private var _close: DialogButtonConfig? = null
    private var _info: PageRange? = null
    private var _cancelable = true
    private var _autoDismiss = true
    private var _dismissListener: DialogInterface.OnDismissListener? = null
    private var _primaryButton: TextItem? = null
    private var _secondaryButton: TextItem? = null
    /**
     * Created on first access, so a builder that never reads buttons allocates no list; nothing in
     * this class adds to it.
     */
    private val _buttons by lazy { arrayListOf<TextItem>() }

    companion object {
        /**
         * Shows the builder's dialog; null when its activity is finishing or gone, so nothing is
         * shown.
         */
        @JvmStatic
        fun show(builder: DialogHelper<*>): BaeDialog? =
            if (builder.activity.isFinishing || builder.activity.isDestroyed) null else builder.launch()
    }

    protected val autoDismiss: Boolean
        get() = _autoDismiss

    protected val info: PageRange?
        get() = _info

    protected val buttons: ArrayList<TextItem>
        get() = _buttons

    protected val cancelable: Boolean
        get() = _cancelable

    protected val close: DialogButtonConfig?
        get() = _close

    protected val content: StyledTextItem?
        get() = _content

    protected val dismissListener: DialogInterface.OnDismissListener?
        get() = _dismissListener

    protected val primaryButton: TextItem?
        get() = _primaryButton

    protected val secondaryButton: TextItem?
        get() = _secondaryButton

    protected val title: StyledTextItem?
        get() = _title

    protected val message: String?
        get() = _message

    open fun launch(
        relaunch: Boolean = false,
        preempt: Boolean = false,
    ): BaeDialog {
        // relaunch goes straight to RouterHelper.open, while preempt travels only inside the
        // argument bundle under the "preempt" key.
        return RouterHelper.open(
            activity,
            dialogClass,
            bundleOf("preempt" to preempt),
            relaunch
        ) { dialog ->
            val dialogConfig = DialogConfig().apply {
                positiveButton = this@DialogHelper.title
                negativeButton = this@DialogHelper.content
                title = this@DialogHelper.message
                customView = this@DialogHelper.close
                cancelable = this@DialogHelper.autoDismiss
                canceledOnTouchOutside = this@DialogHelper.cancelable
                customAdapter = this@DialogHelper.info
                onDismissListener = this@DialogHelper.dismissListener
            }
            // The dialog reads whatever buildArgs returns, not the config filled above; when
            // dialog is null the safe call skips the assignment.
            dialog?.config = buildArgs(dialogConfig)
            Unit
        }
    }

    /**
     * Runs on every launch after the base fields are copied in; a subclass adds its own settings
     * and returns the config to use.
     */
    abstract fun buildArgs(input: DialogConfig): DialogConfig

    fun setAutoDismiss(auto: Boolean): T {
        (this)._autoDismiss = auto
        // The unchecked cast keeps chains typed as the concrete builder, e.g.
        // setAutoDismiss(false).setCancelable(false) still returns the subclass.
        return this as T
    }

    fun setInfo(bi: PageRange): T {
        (this)._info = bi
        return this as T
    }

    fun setClose(close: DialogButtonConfig): T {
        (this)._close = close
        return this as T
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener): T {
        (this)._dismissListener = listener
        return this as T
    }

    fun setCancelable(cancelable: Boolean): T {
        (this)._cancelable = cancelable
        return this as T
    }

    fun setTitle(title: TitleItem): T {
        (this)._title = title
        return this as T
    }

    fun setContent(content: StyledTextItem): T {
        (this)._content = content
        return this as T
    }

    protected open fun setPrimaryButton(button: TextItem): T {
        (this)._primaryButton = button
        return this as T
    }

    /**
     * Takes only an ActionTextItem, such as a TitleButton, while the primary slot takes any
     * TextItem.
     */
    protected open fun setSecondaryButton(button: ActionTextItem): T {
        (this)._secondaryButton = button
        return this as T
    }
}

/**
 * Chained form of DialogHelper.show for builders that have no show of their own.
 */
fun DialogHelper<*>.show(): BaeDialog? = DialogHelper.show(this)
