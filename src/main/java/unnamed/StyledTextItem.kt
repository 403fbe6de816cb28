package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Describe: 带样式的文本
 */
open class StyledTextItem(
    text: CharSequence? = null,
    @StringRes textRes: Int = 0,
    @ColorInt textColor: Int? = null,
    @ColorRes textColorRes: Int = R.color.b_100,
    style: LabelStyle = LabelStyle(size = 14f)
) : DialogButtonConfig2(text, textRes, textColor, textColorRes, style, null)
