/*
 * Holds what an empty-state list row needs: an image, texts, an optional button and link with
 * their click callbacks, colors, dark-mode flag and paddings.
 */
package com.netease.cloudmusic.recycleview

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
open class CommonKtxRVEmptyMeta(
        val drawableResId: Int,
        val emptyContent: String,
        val btnStr: String? = null,
        val btnStyle: Int?,
        val emptyDrawable: Drawable? = null,
        val isDarkMode: Boolean = false,
        val emptyTextViewColor: Int? = null,
        val drawableWrapContent: Boolean = false,
        val smallEmptyContent: String? = null,
        val btnClick: ((View) -> Unit)? = null,
        val linkStr: String? = null,
        @DrawableRes val linkDrawable: Int = 0,
        val linkClick: ((View) -> Unit)? = null
) {

    var emptyTextColor: Int = 0
    //自定义顶部距离
    var paddingTop: Int = -1
    //自定义底部距离
    var paddingBottom: Int = 0

    /**
     * Lists only the resource id, the texts, the button style and emptyTextColor. The click
     * lambdas, drawables and paddings are left out.
     */
    override fun toString(): String {
        return "CommonKtxRVEmptyMeta(drawableResId=$drawableResId, emptyContent='$emptyContent', btnStr=$btnStr, btnStyle=$btnStyle, emptyTextColor=$emptyTextColor)"
    }
}
