/*
 * Builds a settings-style row in code: an optional leading icon, a bold title, an optional red
 * asterisk, a right-aligned content text and a trailing arrow, all laid out with ConstraintLayout
 * constraints. The constructor reads the styled attributes and adds every child under a fixed id
 * from ViewIds. The public setters look those children up by id, so they rely on the constructor
 * having run. Title and content changes go through refreshLayout, which hides empty texts and
 * re-anchors the remaining one. A small rounded marker view can be added before the arrow and
 * removed again on demand.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.ui.BindingAdapters
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginEnd
import com.netease.cloudmusic.utils.setMarginStart
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.GradientSpan
import unnamed.R
import unnamed.RtlUtils
import unnamed.ShapeDsl
import unnamed.ViewIds
import unnamed.getAppColor

class BaeArrowItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Keeps the marker view so that adding is idempotent and removing knows which child to drop.
     */
    private var backgroundView: View? = null
    /**
     * Does nothing when no marker is present.
     */
    fun removeBackgroundView() {
        backgroundView?.run {
            removeView(this)
            backgroundView = null
        }
    }

    /**
     * A gradient is drawn only when both colors are given. The span width is measured with the
     * title's own paint, so the gradient runs across the drawn text and not across the view.
     */
    fun setTitleWithColors(title: String, @ColorRes startColor: Int? = null, @ColorRes endColor: Int? = null) {
        val titleView = findViewById<TextView>(ViewIds.arrow_title)
        if (startColor == null || endColor == null) {
            titleView.text = title
        }else {
            val titleTemp = SpannableString(title)
            val spanWidth = titleView.paint.measureText(titleTemp.toString())
            titleTemp.setSpan(
                GradientSpan(
                    resources.getColor(startColor),
                    resources.getColor(endColor),
                    spanWidth),
                0, titleTemp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleView.text = titleTemp
        }

        refreshLayout()
    }

    /**
     * Returns early if the marker exists, so the row holds at most one.
     */
    fun addBackgroundView() {
        if(backgroundView != null) {
            return
        }

         backgroundView = View(context).apply {
             background = ShapeDsl.solidColor(getAppColor(ColorIds.theme_100))
                 .withCorner(ShapeDsl.cornerRadius(5f))
                 .build()
        }
        backgroundView?.run {
            // The size is 5dp square. Each dp value is converted, then 0.5 is added before
            // truncation to round to the nearest pixel: at density 1.5, 5dp gives 7.5 + 0.5 = 8px.
            addView(this, LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    appDisplayMetrics
                ).let {
                    0.5f + it
                }.toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    appDisplayMetrics
                ).let {
                    0.5f + it
                }.toInt()
            ).apply {
                // The marker sits 10dp before the arrow and is centered vertically.
                endToStart = ViewIds.arrow_icon
                marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f,
                    appDisplayMetrics
                ).let {
                    0.5f + it
                }.toInt()
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }
    }


    /**
     * The attributes are read and the array is recycled before any child is built. The icon id
     * uses -1 as "not set", and the arrow's end margin defaults to 20dp.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaeArrowItem)
        val arrowRequired = a.getBoolean(R.styleable.BaeArrowItem_arrowRequired, false)
        val arrowTitle = a.getString(R.styleable.BaeArrowItem_arrowTitle) ?: ""
        val arrowContent = a.getString(R.styleable.BaeArrowItem_arrowContent) ?: ""
        val mainIcon = a.getResourceId(R.styleable.BaeArrowItem_arrowIcon, -1)
        val marginEnd =
            a.getDimensionPixelSize(R.styleable.BaeArrowItem_arrowIconMarginEnd, DimensionUtils.dpToPx(20f))
        a.recycle()

        ImageView(context).also { iconView ->
            iconView.id = ViewIds.arrow_main_icon
            addView(iconView, LayoutParams(DimensionUtils.dpToPx(24f), DimensionUtils.dpToPx(24f)).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                marginStart = DimensionUtils.dpToPx(28f)
                startToStart = LayoutParams.PARENT_ID
                goneStartMargin = 0
            })
            // The leading icon is shown only when the attribute supplied one; auto-mirroring flips
            // it in right-to-left layouts.
            if (mainIcon != -1) {
                iconView.setImageResource(mainIcon)
                iconView.drawable?.setAutoMirrored(RtlUtils.isRtl())
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }

        TextView(context).apply {
            setTextColor(resources.getColor(ColorIds.g1))
            typeface = Typeface.DEFAULT_BOLD
            setGravity(Gravity.CENTER_VERTICAL)
            textSize = 14f
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            id = ViewIds.arrow_title
            text = arrowTitle
        }.let {
            // Height 0 stretches the title between top and bottom. A constrained wrap width lets
            // it ellipsize instead of overflowing. Bias 0 keeps it at the start once refreshLayout
            // also anchors its end.
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, 0).apply {
                startToEnd = ViewIds.arrow_main_icon
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                constrainedWidth = true
                horizontalBias = 0f
            })
        }

        findViewById<TextView>(ViewIds.arrow_required)?.run {
            removeView(this)
        }

        // When the asterisk is added, it sits between the title and the content, and the content
        // anchors to it instead of the title.
        if (arrowRequired) {
            TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 14f
                text = "*"
                setTextColor(getAppColor(ColorIds.a1))
                includeFontPadding = false
                id = ViewIds.arrow_required
            }.let {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    marginStart = DimensionUtils.dpToPx(2f)
                    startToEnd = ViewIds.arrow_title
                    endToStart = ViewIds.arrow_content
                })
            }
        }

        ImageView(context).apply {
            setImageResource(DrawableIds.img_arrow_right)
            drawable?.setAutoMirrored(RtlUtils.isRtl())
            scaleType = ImageView.ScaleType.CENTER_CROP
            id = ViewIds.arrow_icon
        }.let { iconView ->
            addView(iconView, LayoutParams(DimensionUtils.dpToPx(20f), DimensionUtils.dpToPx(20f)).apply {
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }

        TextView(context).apply {
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            setTextColor(resources.getColor(ColorIds.b_55))
            includeFontPadding = false
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            text = arrowContent
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            textDirection = View.TEXT_DIRECTION_LOCALE
            id = ViewIds.arrow_content
        }.let {
            // Width 0 makes the content fill the space between its start anchor and the arrow. END
            // gravity then pushes the text toward the arrow, and the locale, not the text, decides
            // the direction.
            addView(it, LayoutParams(0, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                endToStart = ViewIds.arrow_icon
                startToEnd = if (arrowRequired) ViewIds.arrow_required else ViewIds.arrow_title
                constrainedWidth = true
                horizontalBias = 0f
            })
        }

        // These margins are applied only after all children are added, because the views are found
        // by id.
        findViewById<TextView>(ViewIds.arrow_title)?.apply {
            setMarginStart(DimensionUtils.dpToPx(20f))
            setMarginEnd(DimensionUtils.dpToPx(20f))
        }

        findViewById<ImageView>(ViewIds.arrow_icon)?.apply {
            setMarginEnd(marginEnd)
        }

        findViewById<TextView>(ViewIds.arrow_content)?.apply {
            setMarginEnd(DimensionUtils.dpToPx(5f))
            setMarginStart(DimensionUtils.dpToPx(5f))
        }

        BindingAdapters.setWhiteBackground(this, -1f)
        // The first pass hides whichever text the attributes left empty.
        refreshLayout()
    }

    // Hides empty texts; when only one of title and content is shown, it extends up to the arrow.
    private fun refreshLayout(){
        val tvContent = findViewById<TextView>(ViewIds.arrow_content)
        val tvTitle = findViewById<TextView>(ViewIds.arrow_title)
        tvContent.visibility = if (tvContent.text.isNotEmpty()) View.VISIBLE else View.GONE
        tvTitle.visibility = if (tvTitle.text.isNotEmpty()) View.VISIBLE else View.GONE
        val isTitleVisible = tvTitle.visibility == View.VISIBLE
        // Title only: the title's end is anchored to the arrow so it ellipsizes before it, e.g.
        // title "Name" with empty content spans up to the arrow.
        if (isTitleVisible && tvContent.visibility != View.VISIBLE) {
            (tvTitle.layoutParams as? LayoutParams)?.run {
                // Setting layoutParams again, rather than just changing fields, makes the view
                // request a new layout.
                tvTitle.layoutParams = apply {
                    endToStart = ViewIds.arrow_icon
                    width = LayoutParams.WRAP_CONTENT
                    constrainedWidth = true
                }
            }
            (tvContent.layoutParams as? LayoutParams)?.run {
                tvContent.layoutParams = apply {
                    startToStart = LayoutParams.UNSET
                    endToEnd = LayoutParams.UNSET
                }
            }
        }
        // Content only: this is the mirror case, with the content stretching to the arrow and the
        // title's parent anchors cleared.
        if (!isTitleVisible && tvContent.visibility == View.VISIBLE) {
            (tvContent.layoutParams as? LayoutParams)?.run {
                tvContent.layoutParams = apply {
                    endToStart = ViewIds.arrow_icon
                    width = LayoutParams.WRAP_CONTENT
                    constrainedWidth = true
                }
            }
            (tvTitle.layoutParams as? LayoutParams)?.run {
                tvTitle.layoutParams = apply {
                    startToStart = LayoutParams.UNSET
                    endToEnd = LayoutParams.UNSET
                }
            }
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(ViewIds.arrow_content).text = content
        refreshLayout()
    }

    /**
     * Text set through this view bypasses refreshLayout, so its visibility is not updated.
     */
    val contentTextView: TextView
        get() = findViewById<TextView>(ViewIds.arrow_content)

    /**
     * This always makes the icon visible, even if the attribute left it gone.
     */
    fun setIcon(@DrawableRes ic: Int) {
        findViewById<ImageView>(ViewIds.arrow_main_icon).apply {
            setImageResource(ic)
            drawable?.setAutoMirrored(RtlUtils.isRtl())
            visibility = View.VISIBLE
        }

    }

    /**
     * Accepts a CharSequence, so spans such as a gradient are kept.
     */
    fun setTitle(title: CharSequence) {
        findViewById<TextView>(ViewIds.arrow_title).apply {
            text = title
        }
        refreshLayout()
    }
}
