/*
 * Builds one bottom-navigation tab cell in code: a 58dp-tall inner ConstraintLayout holds a 28dp
 * icon, an 8dp red point pinned to the icon's top-end corner, and a count pill anchored to the
 * icon. updateBadge and setCount toggle the two badges. setSelected loads an animated icon
 * asynchronously and applies it only if the view is still selected when loading ends. setTab and
 * setUnSelected set the static icon at once. Positions 0 to 3 pick specific icons and any other
 * value picks the profile icon, while position 0 also depends on PeriodManager.isOpened.
 */
package com.netease.bae.main

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getDrawable
import com.netease.appservice.period.PeriodManager
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.heatup.R
import unnamed.ImageRequest2
import unnamed.WeakContextTarget
import unnamed.getColor

class MainTabView : ConstraintLayout {
    private val iconView: ImageView
    private val countView: TextView
    private val redPointView: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Children are placed in this inner container, which is added to the view last with full
        // width and a fixed 58dp height.
        val flContainer = ConstraintLayout(context)

        iconView = ImageView(context).apply {
            id = R.id.iv_main_tab
        }
        // Sizes go through dp2px and toInt; for example, at density 2.75, 17dp gives 46.75 + 0.5 =
        // 47.25, which becomes 47 px.
        flContainer.addView(
            iconView, ConstraintLayout.LayoutParams(
                28.dp2px().toInt(), 28.dp2px().toInt()
            )
                .apply {
                    // Start and end constraints to the parent center the icon horizontally, 15dp
                    // below the top.
                    topMargin = 15.dp2px().toInt()
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
        )

        redPointView = View(context).apply {
            id = R.id.view_red_point
            setBackgroundResource(R.drawable.bg_red_point)
            visibility = View.GONE
        }
        flContainer.addView(
            redPointView, ConstraintLayout.LayoutParams(
                8.dp2px().toInt(), 8.dp2px().toInt()
            )
                .apply {
                    topToTop = R.id.iv_main_tab
                    endToEnd = R.id.iv_main_tab
                }
        )

        countView = TextView(context).apply {
            id = R.id.tv_red_dot
            this.setBackgroundResource(R.drawable.background_red_dot)
            this.visibility = View.GONE
            // The minimum width equals the 15dp height, so a single digit still gives a pill at
            // least as wide as it is tall.
            this.minWidth = 15.dp2px().toInt()
            maxLines = 1
            includeFontPadding = false
            gravity = Gravity.CENTER
            setTextColor(context.getColor(R.color.white_100))
            textSize = 8f
            typeface = Typeface.DEFAULT_BOLD
            setPadding(5.dp2px().toInt(), 0, 5.dp2px().toInt(), 0)
            ellipsize = TextUtils.TruncateAt.END
        }
        // The pill starts 17dp into the icon and its bottom sits 15dp above the icon's bottom, so
        // it overlaps the icon's upper right.
        flContainer.addView(countView, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, 15.dp2px().toInt()
        ).apply {
            marginStart = 17.dp2px().toInt()
            marginEnd = 20.dp2px().toInt()
            bottomMargin = 15.dp2px().toInt()
            bottomToBottom = R.id.iv_main_tab
            startToStart = R.id.iv_main_tab
        })
        addView(
            flContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, 58.dp2px().toInt())
        )
    }

    /**
     * A positive count shows the number and hides the point. The point shows only when the count
     * is exactly 0 and showPoint is true, and a negative count hides both. For example, (5, true)
     * shows "5", and (0, true) shows only the point.
     */
    fun updateBadge(it: Int, showPoint: Boolean) {
        countView.visibility = if (it > 0) View.VISIBLE else View.GONE
        redPointView.visibility = if (it == 0 && showPoint) View.VISIBLE else View.GONE
        if (redPointView.visibility == View.VISIBLE) {
            redPointView.setBackgroundResource(R.drawable.bg_red_point)
        }
        // The text is set even when the pill is hidden; 150 is shown as "99+".
        countView.text = if (it > 99) "99+" else "$it"
    }


    /**
     * Changes only the count pill, so a point previously shown by updateBadge stays visible.
     */
    fun setCount(count: Int) {
        countView.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (countView.visibility == View.VISIBLE) {
            countView.setBackgroundResource(R.drawable.background_red_dot)
        }
        countView.text = if (count > 99) "99+" else "$count"
    }

    /**
     * Overloads View.setSelected(Boolean) and does not change the selected state itself; the
     * callbacks read isSelected, so the caller must mark the view selected first or the loaded
     * icon is dropped.
     */
    fun setSelected(position: Int) {
        DittoManager.getInstance().load(
            ImageRequest2.create(
                7
            ).drawableRes(
                when (position) {
                    0 -> {
                        // With PeriodManager.isOpened, tab 0 uses its static ban icon even in this
                        // animated path.
                        if (PeriodManager.isOpened) {
                            R.drawable.icon_main_heart_ban_selected_28
                        } else {
                            R.drawable.icon_main_heart_anim
                        }
                    }

                    1 -> {
                        R.drawable.icon_main_feed_anim
                    }

                    2 -> {
                        R.drawable.icon_main_liveroom_anim
                    }

                    3 -> {
                        R.drawable.icon_main_message_anim
                    }

                    else -> {
                        R.drawable.icon_main_profile_anim
                    }
                }
            ).target(object : WeakContextTarget(context) {
                // On failure, the static selected icon for the same position is shown instead.
                override fun onLoadFailed(request: ImageRequest2, e: Throwable) {
                    if (isSelected) {
                        iconView.setImageDrawable(getSelectedIconDrawable(position))
                    }
                }

                override fun onLoaded(request: ImageRequest2, drawable: Drawable?) {
                    if (isSelected) {
                        iconView.setImageDrawable(drawable)
                        // Only AnimatedDrawableWrapper results are started; other drawables are
                        // shown as they are.
                        if (drawable is AnimatedDrawableWrapper) {
                            drawable.start()
                        }
                    }
                }
            })
        )
    }

    /**
     * Has the same body as setUnSelected; both show the static unselected icon.
     */
    fun setTab(position: Int) {
        iconView.setImageDrawable(getIconDrawable(position))
    }

    fun setUnSelected(position: Int) {
        iconView.setImageDrawable(getIconDrawable(position))
    }

    /**
     * Mirrors the drawable choice in setSelected but returns static selected icons, used as the
     * fallback when the animated load fails.
     */
    private fun getSelectedIconDrawable(index: Int): Drawable? {
        return when (index) {
            0 -> {
                if (PeriodManager.isOpened) {
                    getDrawable(context, R.drawable.icon_main_heart_ban_selected_28)
                } else {
                    getDrawable(context, R.drawable.icon_main_heart_selected_28)
                }
            }

            1 -> {
                getDrawable(context, R.drawable.icon_main_feed_selected_28)
            }

            2 -> {
                getDrawable(context, R.drawable.icon_main_liveroom_selected_28)
            }

            3 -> {
                getDrawable(context, R.drawable.icon_main_message_selected_28)
            }

            else -> {
                getDrawable(context, R.drawable.icon_main_profile_selected_28)
            }
        }
    }

    private fun getIconDrawable(index: Int): Drawable? {
        return when (index) {
            0 -> {
                if (PeriodManager.isOpened) {
                    getDrawable(context, R.drawable.icon_main_heart_ban_28)
                } else {
                    getDrawable(context, R.drawable.icon_main_heart_28)
                }
            }

            1 -> {
                getDrawable(context, R.drawable.icon_main_feed_28)
            }

            2 -> {
                getDrawable(context, R.drawable.icon_main_liveroom_28)
            }

            3 -> {
                getDrawable(context, R.drawable.icon_main_message_28)
            }

            else -> {
                getDrawable(context, R.drawable.icon_main_profile_28)
            }
        }
    }
}

// dp to px plus 0.5, so that toInt() rounds to the nearest pixel
private fun Int.dp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), appDisplayMetrics) + 0.5f
