/*
 * Builds a tab title as a vertical LinearLayout holding one centred TextView, with an optional
 * red-dot badge, and restyles it for the selection state. createView must run before setSelected
 * or setRedDotVisible, because both act on views it stores and do nothing while those are null.
 * The container takes the id passed in, while the TextView uses android.R.id.text1.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.ui.CommonMessageBubbleView
import com.netease.cloudmusic.utils.DimensionUtils

class TabTitleView(
    private val context: Context,
    val id: Int,
    private val text: String,
    private val needRedDot: Boolean = false
) {

    /**
     * These stay null until createView runs, and each call to createView replaces them with new
     * views.
     */
    private var titleView: TextView? = null
    private var redView: CommonMessageBubbleView? = null


    fun setSelected(selected: Boolean) {
        titleView?.let {
            // Selected tabs show bold 18sp text in colorGradientG1. Unselected tabs show normal
            // 14sp text in colorGradientG2.
            if (selected) {
                it.setTypeface(null, Typeface.BOLD)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.colorGradientG1
                    )
                )
            } else {
                it.setTypeface(null, Typeface.NORMAL)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.colorGradientG2
                    )
                )
            }
        }
    }

    /**
     * 创建 Tab title view
     * 其中标题 TextView 的 id 为 android.R.id.text1
     */
    fun createView(): View {
        val linearLayout = LinearLayout(context).apply {
            id = this@TabTitleView.id
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        titleView = TextView(context).apply {
            text = this@TabTitleView.text
            id = android.R.id.text1
            gravity = Gravity.CENTER_HORIZONTAL

            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorGradientG1
                )
            )
            val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The single-argument setTextSize uses sp, so a new tab starts with the selected size
            // and colour but without bold weight until setSelected is called.
            setTextSize(18f)
            setPadding(
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f)
            )
            layoutParams = linearLayoutParams
        }
        linearLayout.addView(titleView)

        // Without needRedDot, redView stays null, and setRedDotVisible has no effect.
        if (needRedDot) {
            redView = CommonMessageBubbleView(context, titleView, 2, 0).apply {
                setDotSize(DimensionUtils.dpToPx(10f))
                setBadgeMargin(0, 0)
            }
        }

        return linearLayout
    }

    fun setRedDotVisible(visible: Boolean) {
        if (visible) {
            redView?.show()
        } else {
            redView?.hide()
        }
    }


    fun getText() = text

}
