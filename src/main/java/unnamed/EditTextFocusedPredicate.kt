/*
 * Matches a view only when it is an EditText that has focus.
 */
package unnamed

import android.view.View
import android.widget.EditText

class EditTextFocusedPredicate : Predicate<View> {
    override fun test(view: View): Boolean {
        return view is EditText && view.isFocused
    }
}
