/*
 * Draws a numeric code field as six underlined slots instead of the EditText's own text. Typing is
 * capped at six digits, and each text change notifies the listeners and redraws. onDraw places one
 * character over each underline; the slot width comes from setUnderlineWidth or from the view's
 * width.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A verification-code input: one box per character, each drawn over an underline of
 * [setUnderlineWidth] pixels, with an 8 dp gap between boxes. Listeners hear each change and the
 * moment every box is filled.
 */
class InviteInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnCompleteListener {
        fun onComplete(text: String?)
    }

    interface OnCodeChangedListener {
        fun onCodeChanged()
    }

    private val codeCount = 6
    private val gap = 8 * resources.displayMetrics.density
    private var underlineWidth = 0
    private var onCompleteListener: OnCompleteListener? = null
    private var onCodeChangedListener: OnCodeChangedListener? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.displayMetrics.density
    }
    private val charPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeCount))
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // onCodeChanged runs on every change, clearCode included; onComplete runs whenever a
            // change leaves six digits, so an edit that keeps six fires it again.
            override fun afterTextChanged(s: Editable?) {
                onCodeChangedListener?.onCodeChanged()
                if ((s?.length ?: 0) == codeCount) {
                    onCompleteListener?.onComplete(s.toString())
                }
                invalidate()
            }
        })
    }

    fun setUnderlineWidth(width: Int) {
        underlineWidth = width
        requestLayout()
        invalidate()
    }

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        onCompleteListener = listener
    }

    fun setOnCodeChangedListener(listener: OnCodeChangedListener?) {
        onCodeChangedListener = listener
    }

    fun clearCode() {
        setText("")
    }

    /**
     * Without a set width, the view's width minus five gaps is split six ways: at 1080 px wide
     * with density 3, the gap is 24 px and each slot is (1080 - 120) / 6 = 160 px.
     */
    private fun boxWidth(): Float =
        if (underlineWidth > 0) underlineWidth.toFloat() else (width - gap * (codeCount - 1)) / codeCount

    /**
     * super.onDraw is never called, so the EditText's own text is not drawn; line and text colors
     * follow the current text color on each draw.
     */
    override fun onDraw(canvas: Canvas) {
        val box = boxWidth()
        val code = text?.toString().orEmpty()
        linePaint.color = currentTextColor
        charPaint.color = currentTextColor
        charPaint.textSize = textSize
        // Raising the line by one stroke width (1 dp) keeps the whole stroke inside the view.
        val lineY = height - linePaint.strokeWidth
        // Centres the glyphs vertically: with height 120, ascent -30 and descent 8, the baseline
        // is 60 - (-22 / 2) = 71.
        val baseline = height / 2f - (charPaint.descent() + charPaint.ascent()) / 2
        for (i in 0 until codeCount) {
            val left = i * (box + gap)
            canvas.drawLine(left, lineY, left + box, lineY, linePaint)
            if (i < code.length) {
                canvas.drawText(code, i, i + 1, left + box / 2, baseline, charPaint)
            }
        }
    }
}
