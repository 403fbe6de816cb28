/*
 * A CommonSwipeRefreshLayout that forwards its children's disallow-intercept requests to its
 * parent.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout

/**
 * 垂直刷新
 */
class VerticalSwipeRefreshLayout : CommonSwipeRefreshLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * There is no super call, so the request never reaches this layout's own handling. When there
     * is no parent, the request is dropped.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        //将所有的拦截事件抛给父布局处理
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
