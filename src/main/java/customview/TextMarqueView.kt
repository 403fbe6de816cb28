/*
 * Single-line text view whose text scrolls as a marquee with no repeat limit.
 */
package customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextMarqueView: AppCompatTextView {
    /**
     * -1 means the marquee repeats forever.
     */
    private val repeatLimit=-1

    constructor(context: Context) : super(context) {
        setupMarquee()
    }


    /**
     * 设置跑马灯的属性
     */
    fun setupMarquee() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = repeatLimit
        isSingleLine = true
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupMarquee()
    }

    /**
     * Always reporting focus lets the marquee scroll without real input focus, which TextView
     * otherwise needs.
     */
    override fun isFocused(): Boolean {
        return true
    }

}
