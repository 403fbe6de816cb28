/*
 * Sets up the session list's status view so that the empty state sits lower on screen with its own
 * icon and shows caller-supplied text that may hold tappable links. The retry listener is passed
 * on to the parent, and the empty content is applied on top of the parent's styling.
 */
package com.netease.bae.message.impl.session

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ColorRes
import unnamed.DrawableIds
import unnamed.EmptyViewStyle
import unnamed.ResourceStatus
import unnamed.SafeLinkMovementMethod

/**
 * 会话列表的StatusViewHolder
 */
class SessionStatusHolder(
    context: Context,
    private val emptyContent: CharSequence,
    retry: View.OnClickListener
) : BaeStatusViewHolder(context, retry, 3, true) {  // 传入重试回调
    
    /**
     * Because of ?.apply, nothing is changed if the parent's styleMap has no EMPTY entry.
     */
    init {
        // 设置空状态样式：上边距和图标
        styleMap[ResourceStatus.EMPTY]?.apply {
            // 设置边距，使状态view显示在适当位置
            marginTop = dp(131)
            // 设置空状态图标
            emptyDrawableRes = DrawableIds.session_no_message
        }
    }
    
    /**
     * The text is set after super runs, so emptyContent replaces any text the parent set. It does
     * so for every status passed in, not only EMPTY.
     */
    override fun applyStatusStyle(
        status: ResourceStatus,
        tv: TextView,
        style: EmptyViewStyle,
        buttonTxt: String?,
        containerLp: ViewGroup.LayoutParams
    ) {
        // 调用父类方法应用基础样式
        super.applyStatusStyle(status, tv, style, buttonTxt, containerLp)
        
        // 设置文本属性：使用传入内容，设置左右边距，点击高亮透明
        tv.apply {
            movementMethod = SafeLinkMovementMethod  // 支持文本中的链接点击
            text = emptyContent  // 使用传入的提示文案
            // The padding is set to 68dp on the left and right and 0 on the top and bottom.
            setPadding(dp(68), 0, dp(68), 0)  // 左右边距，确保文本不会太靠边
            setHighlightColor(context.resources.getColor(ColorRes.transparent))  // 点击高亮透明
        }
    }
}
