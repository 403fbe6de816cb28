/*
 * Text view whose text scrolls as a marquee: both constructors apply marquee ellipsizing, endless
 * repetition and single-line mode.
 */
package com.netease.bae.message.impl.detail.holder

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextMarqueView : AppCompatTextView {

    /**
     * Passed to marqueeRepeatLimit, -1 makes the marquee repeat without end.
     */
    private val repeatLimit = -1

    constructor(context: Context) : super(context) {
        initMarquee()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initMarquee()
    }

    fun initMarquee() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = repeatLimit
        // Marquee scrolling only works on a single line.
        isSingleLine = true
    }

    // Always report focus so the marquee keeps scrolling.
    override fun isFocused(): Boolean = true
}
