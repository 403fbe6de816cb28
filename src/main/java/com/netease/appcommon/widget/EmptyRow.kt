/*
 * A blank placeholder row of type Empty with no title or sub-items.
 */
package com.netease.appcommon.widget

import unnamed.RowItem

internal class EmptyRow() : RowItem() {
    override fun title(): String = ""
    override fun type(): RowItem.RowType = RowItem.RowType.Empty
    override fun subItems(): List<RowItem> = emptyList()
}
