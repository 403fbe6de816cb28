package com.netease.cloudmusic.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The input method manager keeps the last focused views of a destroyed activity; this drops the
 * ones that belong to it, so the activity can be collected.
 */
object InputMethodLeakUtil {

    private val fields = arrayOf("mCurRootView", "mServedView", "mNextServedView")

    fun fixInputMethodManagerLeak(context: Context?) {
        context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in fields) {
            val field = runCatching { InputMethodManager::class.java.getDeclaredField(name) }.getOrNull() ?: continue
            field.isAccessible = true
            val view = field.get(imm) as? View ?: continue
            // Only views of this activity are dropped; another window's focus stays.
            if (view.context === context) {
                field.set(imm, null)
            }
        }
    }
}
