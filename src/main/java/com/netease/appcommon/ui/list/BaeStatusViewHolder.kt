package com.netease.appcommon.ui.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import unnamed.DataEventType
import unnamed.EmptyViewStyle

/**
 * The app's status row for lists: [setState] shows a state (subclasses may take it over), the
 * empty state puts [createContentView] under the style's top margin, [createCustomView] may stand
 * in for the no-more row, and with [isClearModeLoading] the loading state shows nothing, for lists
 * that show their own refresh indicator. [listMode] is the caller's kind of list, kept for subclasses.
 */
open class BaeStatusViewHolder @JvmOverloads constructor(
    context: Context,
    onRetryClick: View.OnClickListener? = null,
    private val listMode: Int = 0,
    private val isClearModeLoading: Boolean = false,
) : StatusViewHolder(context, onRetryClick) {

    private var emptyStyle: EmptyViewStyle? = null
    private var emptyMessage: String? = null
    private var emptyContainerLp: ViewGroup.LayoutParams? = null
    private var emptyLp: FrameLayout.LayoutParams? = null

    fun getStateStyles(): Map<DataEventType, EmptyViewStyle> = styleMap

    override fun showState(newState: DataEventType, customEventMsg: String?) {
        setState(newState, customEventMsg)
    }

    open fun setState(newState: DataEventType, s: String?) {
        super.showState(newState, s)
    }

    override fun createEmptyView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        emptyStyle = style
        emptyMessage = customEventMsg
        emptyContainerLp = containerLp
        emptyLp = lp
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, style.marginTop, 0, 0)
        }
        val content = createContentView(box, LayoutInflater.from(context))
        (content.parent as? ViewGroup)?.removeView(content)
        box.addView(content)
        return box
    }

    /** The body of the empty state; by default the plain status view of the style. */
    protected open fun createContentView(container: LinearLayout, inflater: LayoutInflater): View {
        return super.createEmptyView(emptyStyle!!, emptyMessage, emptyContainerLp!!, emptyLp!!)
    }

    /** A view that stands in for the no-more row; null keeps the plain one. */
    protected open fun createCustomView(
        style: EmptyViewStyle,
        customContent: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View? = null

    override fun createNoMoreView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        return createCustomView(style, customEventMsg, containerLp, lp)
            ?: super.createNoMoreView(style, customEventMsg, containerLp, lp)
    }

    override fun createLoadingView(
        style: EmptyViewStyle,
        customEventMsg: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        return if (isClearModeLoading) View(context) else super.createLoadingView(style, customEventMsg, containerLp, lp)
    }
}
