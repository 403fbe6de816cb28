/*
 * Shows one loading-status view at a time inside a RecyclerView row whose item view is a
 * FrameLayout built in code. showState clears that frame and picks a style for the given
 * DataEventType from styleMap. One of the overridable create methods then builds and styles a
 * view, which is added centered. The inflated empty and loading layouts are created once on first
 * use and reused, and one TextView is shared by the error, no-more and drawable-less empty states.
 * showStateWithHeight sets a one-call height override that showState applies after styling, so the
 * override wins over the height applyStatusStyle writes.
 */
package com.netease.cloudmusic.common.framework2.base

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.common.databinding.EmptyListBinding
import com.netease.cloudmusic.common.databinding.LoadingListBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ColorKeys
import unnamed.DataEventType
import unnamed.EmptyViewStyle
import unnamed.ResourceKeys

open class StatusViewHolder(
    val context: Context,
    private val retryListener: View.OnClickListener?
) : RecyclerView.ViewHolder(FrameLayout(context)) {
    /**
     * The cast always succeeds because the superclass is handed a FrameLayout in the constructor.
     */
    protected val container = itemView as FrameLayout
    /**
     * -1 means no height override; only showStateWithHeight sets another value, and only for the
     * length of one showState call.
     */
    private var forcedHeight = -1

    /**
     * Inflated without attaching, so showState decides when the root enters the container; it is
     * built on the first empty state whose style has a drawable.
     */
    private val emptyBinding by lazy {
        EmptyListBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
    }
    protected val loadingBinding by lazy {
        LoadingListBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
    }
    /**
     * A single TextView reused across states, so its text, color, minimum height and click
     * listener carry over from whichever state last used it.
     */
    protected val textView by lazy {
        TextView(itemView.context).apply {
            this.gravity = Gravity.CENTER
            setPadding(0, DimensionUtils.dpToPx(5f), 0, DimensionUtils.dpToPx(5f))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

    }

    /**
     * Public and mutable, so callers can swap a state's style before showState; showState reads
     * the four keys with !!, so removing one makes that state throw.
     */
    val styleMap = HashMap<DataEventType, EmptyViewStyle>()

    init {
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        styleMap[DataEventType.EMPTY] =
            EmptyViewStyle(ColorKeys.black_40, ResourceKeys.noData)
        styleMap[DataEventType.ERROR] =
            EmptyViewStyle(ColorKeys.black_40, ResourceKeys.loadFailClick)
        styleMap[DataEventType.LOADING] =
            EmptyViewStyle(ColorKeys.black_40, ResourceKeys.loading)
        styleMap[DataEventType.NOMORE] =
            EmptyViewStyle(ColorKeys.black_40, ResourceKeys.noMoreData, DimensionUtils.dpToPx(50f))
    }

    /**
     * Replaces whatever status view is shown with the caller's view; newState is not read here.
     */
    fun showCustomView(newState: DataEventType, customView: View) {
        container.removeAllViews()
        container.addView(customView)
    }

    open fun showState(newState: DataEventType, customEventMsg: String?) {
        container.removeAllViews()
        // The container's own params object; the create methods and the forced height edit it in
        // place rather than assigning new params.
        val containerLp = container.layoutParams
        // Every state view is added with these centered, wrap-content params, regardless of which
        // create method built it.
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        val view = when(newState) {
            DataEventType.EMPTY -> {
                val style = styleMap[DataEventType.EMPTY]!!
                createEmptyView(style, customEventMsg, containerLp, lp)
            }
            DataEventType.ERROR -> {
                val style = styleMap[DataEventType.ERROR]!!
                createErrorView(style, customEventMsg, containerLp, lp).apply {
                    // Without a retry listener, no click handler is set on the error text here.
                    if (retryListener != null) {
                        setOnClickListener {
                            retryListener.onClick(it)
                        }
                    }
                }
            }
            DataEventType.LOADING -> {
                val style = styleMap[DataEventType.LOADING]!!
                createLoadingView(style, customEventMsg, containerLp, lp)
            }
            DataEventType.NOMORE -> {
                val style = styleMap[DataEventType.NOMORE]!!
                createNoMoreView(style, customEventMsg, containerLp, lp)
            }
            else -> null
        }

        // The shared text view may sit inside another state's view, so its retry listener goes
        // whenever the state is not ERROR.
        if (newState != DataEventType.ERROR) {
            textView.setOnClickListener(null)
            textView.isClickable = false
        }
        // Runs after the create method, so a forced height overrides the WRAP_CONTENT height that
        // applyStatusStyle has just written.
        if (forcedHeight != -1) {
            containerLp.height = forcedHeight
        }

        // The shared TextView may still sit in the empty state's box, which removeAllViews does
        // not clear, so it leaves that box first.
        (view?.parent as? ViewGroup)?.removeView(view)
        container.addView(view, lp)
    }

    protected open fun createEmptyView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        // The message goes to the empty layout only when the style has a drawable; with
        // emptyDrawableRes 0 it goes to the shared textView, which is then returned on its own.
        val messageTv =
            if (style.emptyDrawableRes != 0) emptyBinding.message else textView
        applyStatusStyle(
            DataEventType.EMPTY,
            messageTv,
            style,
            customEventMsg,
            containerLp
        )
        return when {
            style.emptyDrawableRes != 0 -> {
                (emptyBinding.icon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = style.marginTop
                    width = style.imgWidth
                    height = style.imgHeight
                }
                emptyBinding.icon.setImageDrawable(
                    context.resources.getDrawable(
                        style.emptyDrawableRes
                    )
                )
                emptyBinding.root
            }
            else -> {
                textView
            }
        }
    }

    protected open fun createErrorView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        applyStatusStyle(
            DataEventType.ERROR,
            textView,
            style,
            customEventMsg,
            containerLp
        )
        // The error state reuses the shared text view, and showState attaches the retry click to
        // it afterwards.
        return textView
    }


    protected open fun createLoadingView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        applyStatusStyle(
            DataEventType.LOADING,
            loadingBinding.message,
            style,
            customEventMsg,
            containerLp
        )
        // The message is styled inside the loading layout, and the whole inflated root is
        // returned.
        return loadingBinding.root
    }

    protected open fun createNoMoreView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        applyStatusStyle(
            DataEventType.NOMORE,
            textView,
            style,
            customEventMsg,
            containerLp
        )
        return textView
    }

    /**
     * For example, height 300 makes the container 300 px tall for this call; resetting to -1
     * afterwards means the next plain showState falls back to WRAP_CONTENT.
     */
    open fun showStateWithHeight(newState: DataEventType, customEventMsg: String?, height: Int) {
        forcedHeight = height
        showState(newState, customEventMsg)
        forcedHeight = -1
    }

    open fun applyStatusStyle(
        status: DataEventType,
        tv: TextView,
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams
    ) {
        // A null or empty custom message falls back to the style's text resource.
        if (!TextUtils.isEmpty(customEventMsg)) {
            tv.text = customEventMsg
        } else {
            tv.setText(style.textRes)
        }
        tv.setTextColor(context.resources.getColor(style.colorRes))
        // Zero means no minimum, so the view keeps whatever minimum height it already had.
        if (style.minHeight != 0) {
            tv.minHeight = style.minHeight
        }
        // The container wraps its content vertically and spans the row's width, replacing the
        // MATCH_PARENT height set in init.
        containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
