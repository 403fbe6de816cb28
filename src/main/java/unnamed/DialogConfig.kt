/*
 * Holds mutable dialog settings: title, items, buttons, icon and custom parts, a text-change
 * callback and a dismiss listener. Callers set only the fields they need and leave the rest null.
 */
package unnamed

import android.content.DialogInterface

class DialogConfig {

    var sourceType = 1

    var title:String? = null
    var items:List<out TextItem>? = null
    var itemProvider:KeyboardConfig? = null
    /**
     * Both flags default to true, so dismissal stays enabled unless a caller turns it off.
     */
    var cancelable = true
    var canceledOnTouchOutside = true
    var positiveButton:StyledTextItem? = null
    var negativeButton:StyledTextItem? = null
    var onTextChanged:((CharSequence?)-> Unit)? = null
    var iconProvider:EditTextMeta? = null
    var customView: DialogButtonConfig? = null
    var customAdapter: PageRange? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var imageUrl: String? = null

    companion object {

    }

}
