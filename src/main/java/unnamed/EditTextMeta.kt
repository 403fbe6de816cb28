/*
 * Describes an editable text field. The display text, colour and style go to StyledTextItem, and
 * the remaining properties carry input behaviour such as a watcher, length limit, filtering,
 * keyboard display and submit rules.
 */
package unnamed

import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class EditTextMeta(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.b_100,
    style: LabelStyle = LabelStyle(size = 14f, gravity = Gravity.CENTER_VERTICAL),
    val textWatcher: TextWatcher? = null,
    val inputType: Int? = null,
    var transformationMethod: TransformationMethod? = null,
    var maxLength: Int? = null,
    var emptyCanSubmit: Boolean = true,
    var autoShowKeyBoard: Boolean = false,
    var confirmEnableStrict: Boolean = false,
    var singleLine: Boolean = false,
    var filter: InputFilter? = null
) : StyledTextItem(content, stringRes, color, colorRes, style)
