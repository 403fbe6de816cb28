/*
 * Shows a family tag as a pill with a leading icon, built on LeadingIconTextView. bind only
 * accepts levels 1 to 9. It picks an icon size bucket from the view's layout height, then applies
 * a gradient background whose colors come from the level and whose corner radius comes from the
 * bucket. Last, it sets the text with the matching icon. setFamilyTag sets only the text, with no
 * icon and no restyling. Both paths hide the view when the tag is empty.
 */
package biz.zalrefen

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import com.netease.cloudmusic.utils.dp
import unnamed.ShapeDsl
import unnamed.DrawableIds
import unnamed.TextBackgroundStyle
import unnamed.getDrawable
import unnamed.gone
import unnamed.visible

class FamilyTagView : LeadingIconTextView {

    companion object {

        private val TAG = FamilyTagView::class.java.simpleName

        /**
         * Indexed directly by family level. Slot 0 is never reached because bind rejects level 0,
         * so levels 1 to 9 map to entries 1 to 9.
         */
        private val ICON_RES_12 = intArrayOf(
            0, DrawableIds.ic_family_tag_1_12, DrawableIds.ic_family_tag_2_12,
            DrawableIds.ic_family_tag_3_12, DrawableIds.ic_family_tag_4_12, DrawableIds.ic_family_tag_5_12,
            DrawableIds.ic_family_tag_6_12, DrawableIds.ic_family_tag_7_12,
            DrawableIds.ic_family_tag_8_12, DrawableIds.ic_family_tag_9_12
        )

        private val ICON_RES_16 = intArrayOf(
            0, DrawableIds.ic_family_tag_1_16, DrawableIds.ic_family_tag_2_16,
            DrawableIds.ic_family_tag_3_16, DrawableIds.ic_family_tag_4_16, DrawableIds.ic_family_tag_5_16,
            DrawableIds.ic_family_tag_6_16, DrawableIds.ic_family_tag_7_16,
            DrawableIds.ic_family_tag_8_16, DrawableIds.ic_family_tag_9_16
        )

        /**
         * Also indexed by level. buildTagStyle uses only the first and last colors, so the middle
         * stop of a three-color entry has no effect. The empty entry 0 is never read.
         */
        private val GRADIENT_COLORS: List<IntArray> = listOf(
            intArrayOf(),
            intArrayOf(0xFF7CD2D8.toInt(), 0xFF7BD7BA.toInt(), 0xFF4BBF9B.toInt()),
            intArrayOf(0xFF80D1EB.toInt(), 0xFF41D0D0.toInt(), 0xFF33A5A5.toInt()),
            intArrayOf(0xFF87B0FF.toInt(), 0xFF7CB6EE.toInt()),
            intArrayOf(0xFF9D8DFF.toInt(), 0xFF6F85ED.toInt()),
            intArrayOf(0xFFC19BFF.toInt(), 0xFF7E69E9.toInt()),
            intArrayOf(0xFFDD7CFF.toInt(), 0xFFC067F5.toInt(), 0xFF9A49EC.toInt()),
            intArrayOf(0xFFF55ACA.toInt(), 0xFFC559DB.toInt()),
            intArrayOf(0xFFFE7C5F.toInt(), 0xFFE75FCA.toInt()),
            intArrayOf(0xFFFFE76B.toInt(), 0xFFF6BA46.toInt(), 0xFFE46B27.toInt())
        )
    }

    private fun getTagIconRes(familyLevel: Int, index: Int): Int {
        // Buckets 10 and 12 share the 12-size icon set. Every other bucket uses the 16-size set.
        val iconResList = if (index == 10 || index == 12) ICON_RES_12 else ICON_RES_16
        return iconResList[familyLevel]
    }

    /**
     * Maps the layout height to a bucket. For example, 11dp gives 12 and 20dp gives 16, and
     * missing layout params count as 16dp. WRAP_CONTENT is -2, which is at most 10dp, so it falls
     * into bucket 10.
     */
    private fun getIconSize(): Int {
        val height = layoutParams?.height ?: 16.dp()
        return when {
            height <= 10.dp() -> 10
            height <= 12.dp() -> 12
            else -> 16
        }
    }

    private fun buildTagStyle(familyLevel: Int, index: Int): TextBackgroundStyle {
        val colors = GRADIENT_COLORS[familyLevel]
        val textBgDrawable = ShapeDsl.gradientColors(colors.first(), colors.last())
        // The smaller buckets, 10 and 12, get a corner radius of 2, and bucket 16 gets 3.
        val radius = if (index == 10 || index == 12) 2f else 3f
        return TextBackgroundStyle(textBgBuilder = textBgDrawable, textStyle = Typeface.BOLD, textRadius = radius)
    }

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    fun setFamilyTag(s: String?) {
        if (TextUtils.isEmpty(s)) {
            gone()
        } else {
            visible()
            // A null drawable makes setIconAndText give the icon zero width under a fixed height,
            // so the tag shows text only.
            setIconAndText(s, null)
        }
    }

    fun bind(familyTag: String?, familyLevel: Int?) {
        // A level outside 1 to 9 would index past the end of the icon and color tables, so the
        // view is hidden instead.
        if (TextUtils.isEmpty(familyTag) || familyLevel == null || familyLevel < 1 || familyLevel > 9) {
            gone()
            return
        }
        visible()
        val index = getIconSize()
        val style = buildTagStyle(familyLevel, index)
        applyStyle(style)
        val iconRes = getTagIconRes(familyLevel, index)
        setIconAndText(familyTag, getDrawable(iconRes))
    }

}
