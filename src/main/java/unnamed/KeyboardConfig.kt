package unnamed

import androidx.annotation.StringRes

/**
 * What an editor dialog shows with its input: the text resource that names what to type.
 */
class KeyboardConfig(@StringRes val resId: Int = 0)
