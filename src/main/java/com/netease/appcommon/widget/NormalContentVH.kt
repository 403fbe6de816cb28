/*
 * Binds each value to its row view through the ItemBinder; a null binder binds nothing.
 */
package com.netease.appcommon.widget

import android.view.View

import unnamed.ItemBinder

internal class NormalContentVH<T>(itemView: View,private val mRender: ItemBinder<T>?): ContentVH<T>(itemView, mRender) {
    fun bind(meta: T) {
        mRender?.onBind(itemView,meta)
    }
}
