/*
 * Base list view in which subclasses may supply an empty-state meta and a bottom tip. Before the
 * base class clears its empty state, it removes an empty-state row that is still showing.
 */
package com.netease.cloudmusic.recycleview

import android.content.Context
import android.util.AttributeSet
import com.netease.cloudmusic.common.ktxmvvm.ui.ktxrecycleview.KtxRecycleView
import unnamed.BaseViewModel
import unnamed.BottomTipInfo

abstract class CommonKtxRecycleView<VM : BaseViewModel> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KtxRecycleView<VM>(context, attrs, defStyleAttr) {

    /**
     * 空态页的meta信息
     */
    open val emptyMeta: CommonKtxRVEmptyMeta? = null

    /*
    * 底部一些自定义tip
    * */
    open val bottomTipInfo: BottomTipInfo? = null

    /**
     * 最小加载时间。 loading动画最低展示时长
     */
    val MIN_LOADING_EFFECT: Long = 999L


    override fun clearEmptyMeta(refreshing: Boolean) {
        // Only the first item is checked. If it is a CommonKtxRVEmptyMeta, the whole item list is
        // cleared and every row is redrawn. Nothing happens when the subclass gives no emptyMeta.
        if (emptyMeta != null && mAdapter.items.isNotEmpty() && mAdapter.items[0] is CommonKtxRVEmptyMeta) {
            mAdapter.items.clear()
            mAdapter.notifyDataSetChanged()
        }
        super.clearEmptyMeta(refreshing)
    }

}
