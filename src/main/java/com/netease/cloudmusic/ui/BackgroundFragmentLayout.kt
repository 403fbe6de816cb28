/*
 * Applies a background drawable that CmBackgroundDrawables builds from the XML attributes. Without
 * attributes, or when that call returns null, the FrameLayout keeps its default background.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.CmBackgroundDrawables

class BackgroundFragmentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    init {
        attrs?.let { CmBackgroundDrawables.fromAttributes(context, it) }?.let {
            background = it
        }
    }
}
