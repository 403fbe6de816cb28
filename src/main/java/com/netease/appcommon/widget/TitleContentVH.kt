/*
 * Binds a title row by passing its view and title fields to the renderer's onEvent, if a renderer
 * is set.
 */
package com.netease.appcommon.widget

import android.view.View
import unnamed.ItemBinder

internal class TitleContentVH<T>(itemView: View, private val renderer: ItemBinder<T>?) :
    ContentVH<T>(itemView, renderer) {
    fun bindTitle(char: Char, isAdditional: Boolean, additionalTitle: String) {
        renderer?.onEvent(itemView, char, isAdditional, additionalTitle)
    }
}
