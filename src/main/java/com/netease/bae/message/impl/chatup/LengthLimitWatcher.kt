/*
 * Keeps the greeting input within 100 characters and notifies the owning dialog after each change.
 * Only afterTextChanged does any work.
 */
package com.netease.bae.message.impl.chatup

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Cuts the input to 100 characters and refreshes the send button.
class LengthLimitWatcher(val editText: EditText, val fragment: FreeChatUpDialogFragment): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val s2 = s as Editable
        // Example: pasting turns 98 characters into 105, so characters 100–105 are deleted and the
        // caret moves to the end. The delete fires this method again, and at length 100 this
        // branch is skipped.
        if (s2.length > 100) {
            s2.delete(100, s2.length)
            editText.setSelection(s2.length)
        }
        fragment.onTextLengthChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
