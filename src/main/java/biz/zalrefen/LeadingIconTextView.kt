/*
 * A ViewGroup that shows an icon with a text label starting at the icon's midpoint, so the icon's
 * second half overlaps the label's background; in RTL the layout is mirrored. The constructor
 * reads paddings, max width, text size, text style and radius from XML. It then attaches the text
 * at index 0 and the icon at index 1 and hides the view. Subclasses call applyStyle to set the
 * text background and setIconAndText to set the content. onMeasure counts only half the icon's
 * width, which matches the overlap that onLayout produces. The icon is attached after the text, so
 * it is drawn on top of it.
 */
package biz.zalrefen

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.utils.BitmapUtil
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import com.netease.cloudmusic.utils.sp
import unnamed.ColorResources5
import unnamed.ShapeDsl
import unnamed.CornerRadius
import unnamed.ResStyleable
import unnamed.RtlUtils
import unnamed.TextBackgroundStyle
import unnamed.getColor
import unnamed.gone
import utils.setPaddingStart

open class LeadingIconTextView : ViewGroup {

    /**
     * Read once at construction, so a later change of layout direction has no effect on this view.
     */
    private val isRtl = RtlUtils.isRtl()
    private val iconView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val textView = TextView(context).apply {
        setTextColor(getColor(ColorResources5.white))
        isSingleLine = true
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        ellipsize = TextUtils.TruncateAt.END
    }

    private var textStartPadding: Int = 0
    private var textEndPadding: Int = 0
    /**
     * A pixel cap on the whole view's width. The XML default of Float.MAX_VALUE becomes
     * Int.MAX_VALUE when converted to Int.
     */
    protected var maxWidth: Int = 0
    /**
     * Held in pixels, because both the sp() default and getDimension return pixel values.
     */
    protected var textSize: Float = 13.sp()
    protected var textStyle: Int = Typeface.BOLD
    /**
     * Fallback radius for applyStyle when the style gives no radius or one that is zero or less.
     */
    protected var textRadius: Float = 0f

    /**
     * During construction no parent has set layoutParams yet, so the 16dp fallback normally
     * applies here. With a fixed height, both children get that height and the icon starts at zero
     * width until setIconAndText computes it.
     */
    private fun attachChildViews() {
        val iconHeight = layoutParams?.height ?: 16.dp()
        val wrapContent = iconHeight == ViewGroup.LayoutParams.WRAP_CONTENT
        attachViewToParent(
            textView, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else iconHeight
            )
        )
        attachViewToParent(
            iconView, 1, ViewGroup.LayoutParams(
                if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0,
                if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else iconHeight
            )
        )
        // Applies only the XML text size and style; no background is set at this point.
        applyStyle(TextBackgroundStyle(textSize = textSize, textStyle = textStyle))
        // The view starts hidden, and subclasses make it visible once they have content.
        gone()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        context.obtainStyledAttributes(attr, ResStyleable.LeadingIconTextView).apply {
            textStartPadding =
                getDimension(ResStyleable.LeadingIconTextView_textStartPadding, 2.dpF()).toInt()
            textEndPadding =
                getDimension(ResStyleable.LeadingIconTextView_textEndPadding, 3.dpF()).toInt()
            this@LeadingIconTextView.maxWidth =
                getDimension(ResStyleable.LeadingIconTextView_maxWidth, Float.MAX_VALUE).toInt()
            textSize = getDimension(ResStyleable.LeadingIconTextView_textSize, 13.sp())
            textStyle = getInt(ResStyleable.LeadingIconTextView_textStyle, Typeface.BOLD)
            textRadius = getFloat(ResStyleable.LeadingIconTextView_textRadius, 3f)
            recycle()
        }
        attachChildViews()
    }

    fun setIconAndText(s: String?, drawable: Drawable?) {
        val iconHeight = layoutParams?.height ?: 16.dp()
        val wrapContent = iconHeight == ViewGroup.LayoutParams.WRAP_CONTENT
        var iconWidth = 0
        if (drawable != null) {
            // Scales the icon to the view's height while keeping the drawable's aspect ratio. For
            // example, a 48x32 drawable at a 24px height gets a width of 24 * 1.5 = 36. Under
            // WRAP_CONTENT the height is -2, which gives a negative width.
            iconWidth = iconHeight.times(drawable.intrinsicWidth * 1f / drawable.intrinsicHeight).toInt()
            iconView.setImageDrawable(drawable)
        }
        iconView.layoutParams = ViewGroup.LayoutParams(if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else iconWidth,
            if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else iconHeight)

        s?.let {
            textView.text = it
        }

        // A negative iconWidth only comes from WRAP_CONTENT, and in that case the icon's last
        // measured width is used instead.
        val w = paddingStart + paddingEnd + if (iconWidth < 0) iconView.measuredWidth else iconWidth
        // The text gets whatever width is left after paddings, icon and text paddings. For
        // example, maxWidth 200, padding 0, icon 36 and text paddings 2 + 3 leave 159. This step
        // is skipped when maxWidth does not exceed the non-text part.
        if (maxWidth > w) {
            textView.maxWidth = maxWidth - w - textStartPadding - textEndPadding
        }
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else iconHeight
        )


        // Shifts the label by half the drawable's intrinsic width, not half the scaled iconWidth.
        drawable?.let {
            textView.setPaddingStart(it.intrinsicWidth / 2)
        }
    }

    /**
     * EXACTLY returns the given size. Other modes return the tallest child's height, even if that
     * is above an AT_MOST limit.
     */
    private fun measureHeight(heightSize: Int, mode: Int): Int {
        val count = childCount
        if (mode == MeasureSpec.EXACTLY) return heightSize
        var height = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            height = kotlin.math.max(height, child.measuredHeight)
        }
        return height
    }

    /**
     * Adds the paddings, the text's full width, half the icon's width and the text paddings. For
     * example, padding 0, icon 36, text 80 and text paddings 2 + 3 give 18 + 80 + 5 = 103. The
     * parent's width spec is not applied to this result.
     */
    private fun measureWidth(): Int {
        var w = 0
        val count = childCount
        if (count != 0) {
            w += paddingStart + paddingEnd
        }
        for (i in 0 until count) {
            val child = getChildAt(i)
            w += child.measuredWidth.let {
                if (child is ImageView) it / 2 else it
            }
        }
        w += textStartPadding + textEndPadding
        return w
    }

    /**
     * 自定义样式
     *
     */
    fun applyStyle(style: TextBackgroundStyle) {
        // A builder background takes precedence, and textBgRes is tried only when textBgBuilder is
        // null. The radius falls back from the style to textRadius, and a radius of zero or less
        // leaves square corners.
        style.textBgBuilder?.let {
            var radius = style.textRadius ?: 0f
            if (radius <= 0) radius = textRadius
            if (radius <= 0) {
                textView.background = it.build()
            } else {
                textView.background = ShapeDsl.attachCorner(it, CornerRadius.all(radius)).build()
            }
        } ?: style.textBgRes?.let {
            var drawable = ContextCompat.getDrawable(context, it)
            if (drawable == null) return@let
            val tvHeight = textView.layoutParams.height
            val useDrawableSize = tvHeight == ViewGroup.LayoutParams.WRAP_CONTENT
            // A bitmap is rescaled to the text view's fixed height with its aspect ratio kept.
            // Under WRAP_CONTENT it keeps its own size.
            if (drawable is BitmapDrawable) {
                val ratio = drawable.intrinsicWidth * 1f / drawable.intrinsicHeight
                if (!useDrawableSize) {
                    drawable = BitmapDrawable(BitmapUtil.scaleBitmap(drawable.bitmap, (tvHeight * ratio).toInt(), tvHeight, false))
                }
            } else if (drawable is GradientDrawable) {
                var radius = style.textRadius ?: 0f
                if (radius <= 0) radius = textRadius
                // Here the radius is converted with dp(), while the builder path above passes the
                // radius as given.
                drawable.cornerRadius = radius.dp().toFloat()
            }
            textView.background = drawable
        }

        style.textSize?.let {
            // The unit is pixels, matching how textSize is stored.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        style.textStyle?.let {
            textView.setTypeface(null, it)
        }

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        // The width mode is forced to AT_MOST at the parent's size, so each child is capped at the
        // available width. Heights keep the parent's spec unchanged.
        val newWidthSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.AT_MOST
        )
        for (i in 0 until count) {
            measureChild(getChildAt(i), newWidthSpec, heightMeasureSpec)
        }

        val maxHeight = measureHeight(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.getMode(heightMeasureSpec)
        )
        val maxWidth = measureWidth()
        setMeasuredDimension(maxWidth, maxHeight)
    }

    /**
     * The icon spans the full height starting after the start padding. The text starts at the
     * icon's midpoint and ends textEndPadding past its measured width, and tdTop centers it
     * vertically. For example, in LTR with padding 0, icon 36, text 80 and end padding 3, the icon
     * covers 0 to 36 and the text covers 18 to 101.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // 文字居中
        val tdTop = (measuredHeight - textView.measuredHeight) / 2

        // RTL mirrors the same offsets by subtracting them from the view's width.
        if (isRtl) {
            val padding = paddingStart
            val iconWidth = iconView.measuredWidth
            val tdWidth = textView.measuredWidth
            val w = measuredWidth
            val h = measuredHeight
            // 左右布局
            iconView.layout(w - (padding + iconWidth), 0, w - padding, h)
            val tdLeft = padding + iconWidth / 2
            val tdRight = padding + iconWidth / 2 + tdWidth + textEndPadding
            textView.layout(w - tdRight, tdTop, w - tdLeft, h - tdTop)
        } else {
            val padding = paddingStart
            val iconWidth = iconView.measuredWidth
            val tdWidth = textView.measuredWidth
            val h = measuredHeight
            // 左右布局
            iconView.layout(padding, 0, padding + iconWidth, h)
            val tdLeft = padding + iconWidth / 2
            val tdRight = padding + iconWidth / 2 + tdWidth + textEndPadding
            textView.layout(tdLeft, tdTop, tdRight, h - tdTop)
        }


    }
}
