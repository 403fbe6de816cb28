package unnamed

import androidx.annotation.StringRes

/**
 * A dialog title: styled text drawn bold at 16 sp, set through DialogHelper.setTitle.
 */
open class TitleItem(
    text: CharSequence? = null,
    @StringRes textRes: Int = 0
) : StyledTextItem(text, textRes, style = LabelStyle(style = TextStyleType.Bold, size = 16f))
