/*
 * Base for centred, non-cancelable dialogs whose buttons, title, close icon and logging are driven
 * by a DialogConfig. createSettings fixes the window look. Subclasses call configButton,
 * configClose and bindTitle with their own views to fill those views from config. When
 * config.customAdapter is set, a view-start event is logged on show and a view-end event carrying
 * the open duration on dismiss. A dialog rebuilt from saved state is dismissed right after its
 * view is created.
 */
package com.netease.appcommon.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginTop
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.DialogConfig
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.StyleIds

abstract class BaeDialog : CommonDialogFragment() {
    /**
     * Every method below reads this at the moment it runs, so it has to be filled in before those
     * calls for its values to take effect.
     */
    var config = DialogConfig()
    override fun onDialogShown(dialog: Dialog) {
        super.onDialogShown(dialog)
        config.customAdapter?.run {
            // The adapter's start value is logged as mspm and repeated as the id extra. The type
            // extra is page or subpage depending on isPage.
            ActionEvent.createViewStart().doLog {
                mspm = start
                putExtra("type", if (isPage) "page" else "subpage")
                putExtra("id", mspm)
            }
        }
    }

    override fun onDismissedWithDuration(duration: Long, view: View?) {
        super.onDismissedWithDuration(duration, view)
        config.customAdapter?.run {
            ActionEvent.createViewEnd().doLog {
                mspm = end
                putExtra("type", if (isPage) "page" else "subpage")
                putExtra("id", mspm)
                // Integer division drops the remainder, so a duration of 2500 is logged as "2".
                putExtra("_time", (duration / 1000).toString())
            }
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setAnimationRes(StyleIds.DialogAnimFade)
            setCancelable(false)
            setDimEnabled(true)
            setDimAmount(0.6f)
            setCancelable(false)
            // Touch-outside cancelling is forced off below regardless, so
            // config.canceledOnTouchOutside only decides keyboard hiding here.
            setHideOnKeyboard(!config.canceledOnTouchOutside)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setCancelOnTouchOutside(false)
            setDraggable(false)
        }
    }

    protected open fun configButton(
        positive: TextView,
        negative: TextView,
        verticalLine: View,
        horizontalLine: View,
        reBindClick: Boolean = true
    ) {
        // With no items, the button views are left exactly as they are.
        val items = config.items ?: return
        // Buttons dismiss the dialog only when config.cancelable; otherwise they get a null
        // listener.
        val buttonClickListener = if (config.cancelable) View.OnClickListener {
            dismiss()
        } else null
        // Two items fill positive then negative, and one item leaves only the positive button.
        // Zero or more than two items hide every button. The horizontal line is made invisible
        // rather than gone, so it keeps its space.
        when (items.size) {
            2 -> {
                items[0].bindTo(
                    this,
                    positive,
                    buttonClickListener
                )
                items[1].bindTo(
                    this,
                    negative,
                    buttonClickListener
                )
            }
            1 -> {
                verticalLine.visibility = View.GONE
                negative.visibility = View.GONE
                items[0].bindTo(
                    this,
                    positive,
                    buttonClickListener
                )
            }
            else -> {
                positive.visibility = View.GONE
                verticalLine.visibility = View.GONE
                negative.visibility = View.GONE
                horizontalLine.visibility = View.INVISIBLE
            }
        }
    }

    protected open fun configClose(close: ImageView, onClose: ((View, CommonDialogFragment) -> Unit)? = null) {
        // The close icon is hidden when there is no customView or its close flag is false.
        val showClose = config.customView?.close ?: false
        // The custom image is applied even when the icon stays hidden.
        config.customView?.closeRes?.let {
            close.setImageResource(it)
        }
        close.visibility = if (!showClose) View.GONE else View.VISIBLE
        close.setOnClickListener {
            // dismiss runs only when no onClose was given, because invoke returns Unit and never
            // null. A supplied onClose therefore replaces the default dismissal.
            onClose?.invoke(it, this@BaeDialog) ?: dismiss()
        }
    }

    protected open fun bindTitle(title: TextView, content: TextView) {
        // positiveButton is bound to the title view and negativeButton to the content view. With
        // no positiveButton the title is hidden, and the content grows from 14sp to 16sp with a
        // 24dp top margin instead of 9dp.
        if (config.positiveButton != null) {
            config.positiveButton?.bindTo(this, title)
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            content.setMarginTop(9.dp())
        } else {
            title.visibility = View.GONE
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            content.setMarginTop(24.dp())
        }
        if (config.negativeButton != null) {
            config.negativeButton?.bindTo(this, content)
        } else {
            (title.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimensionUtils.dpToPx(28f)
            content.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A dialog recreated from saved state is dismissed
        if (savedInstanceState != null) {
            // The dismissal is launched on the IO dispatcher without waiting, so the view below is
            // still created and returned.
            GlobalCoroutineScope.launch(IoDispatcher.dispatcher()) {
                dismissSafely(true)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
