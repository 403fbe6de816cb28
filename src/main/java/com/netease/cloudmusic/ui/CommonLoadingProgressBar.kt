/*
 * Replaces the indeterminate drawable with an animated vector built from
 * DrawableIds.animated_vector_list_loading as soon as the bar is created.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import unnamed.DrawableIds

class CommonLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        indeterminateDrawable =
            AnimatedVectorDrawableCompat.create(context, DrawableIds.animated_vector_list_loading)
    }
}
