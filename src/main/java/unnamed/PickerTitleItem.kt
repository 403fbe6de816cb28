/*
 * Builds one title entry for a picker and restyles it on selection. createView makes a vertical,
 * centered LinearLayout that fills its parent's height. The layout holds a single TextView with
 * the title, an optional start icon, 18sp text and 5dp padding, and the click listener goes on the
 * container rather than the text. The TextView is stored so that updateIcon and updateTextStyle
 * can later swap the icon and color. Both do nothing before createView runs, and a second
 * createView call leaves only the newest TextView reachable.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.utils.DimensionUtils
import utils.setStartDrawableRes

class PickerTitleItem(
    private val context: Context,
    val title: String,
    private val clickListener: View.OnClickListener? = null,
    private val iconRes: Int = 0
) {
    private var titleView: TextView? = null

    fun createView(): View {
        val parent = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        titleView = TextView(context).apply {
            text = title
            id = android.R.id.text1
            gravity = Gravity.CENTER_HORIZONTAL
            // An iconRes of 0 means no icon, so any start drawable is cleared with null.
            if (iconRes != 0) {
                setStartDrawableRes(iconRes)
            } else {
                setStartDrawableRes(null)
            }
            // This starting color matches neither color that updateTextStyle sets.
            setTextColor(ContextCompat.getColor(context, ColorResources5.colorGradientG1))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textSize = 18f
            setPadding(
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f),
                DimensionUtils.dpToPx(5f)
            )
        }
        parent.addView(titleView)
        parent.setOnClickListener(clickListener)
        return parent
    }

    fun updateIcon(isSelected: Boolean) {
        if (isSelected) {
            titleView?.setStartDrawableRes(R.drawable.picker_img_tiitle_icon_select)
        } else {
            titleView?.setStartDrawableRes(R.drawable.picker_img_tiitle_icon_unselect)
        }
    }

    /**
     * Both branches set bold 18sp text, and only the color resource differs.
     */
    fun updateTextStyle(isSelected: Boolean) {
        if (isSelected) {
            titleView?.run {
                setTypeface(null, Typeface.BOLD)
                textSize = 18f
                setTextColor(ContextCompat.getColor(context, ColorResources5.colorGroupBAlpha100))
            }
        } else {
            titleView?.run {
                setTypeface(null, Typeface.BOLD)
                textSize = 18f
                setTextColor(ContextCompat.getColor(context, ColorResources5.colorGroupBAlpha50))
            }
        }
    }
}
