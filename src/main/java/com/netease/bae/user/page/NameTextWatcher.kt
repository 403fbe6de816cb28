package com.netease.bae.user.page

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import unnamed.ViewIds4

/**
 * Follows the nickname input: save is enabled only for a name that is not blank, and the delete
 * icon shows only while there is text.
 */
class NameTextWatcher(
    private val saveBtn: View,
    private val activity: Activity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        saveBtn.isEnabled = !s.isNullOrBlank()
        activity.findViewById<View>(ViewIds4.imgDelete)?.visibility =
            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
