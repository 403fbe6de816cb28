package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The app's image view: a Fresco SimpleDraweeView that the image service loads into.
 */
open class CommonSimpleDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SimpleDraweeView(context, attrs, defStyleAttr, defStyleRes)
