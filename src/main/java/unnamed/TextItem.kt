package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * @property marginTop 上面的间距
 * @property marginBottom 下面的间距
 */
open class TextItem(
    text: CharSequence? = null, @StringRes res: Int = 0, @ColorInt color: Int? = null, @ColorRes colorRes: Int = R.color.b_100,
    style: LabelStyle = LabelStyle(),
    onClick: ((holder: DialogHolder) -> Unit)? = null, var marginTop: Float = 0f, var marginBottom: Float = 0f
) : DialogButtonConfig2(text, res, color, colorRes, style, onClick)
