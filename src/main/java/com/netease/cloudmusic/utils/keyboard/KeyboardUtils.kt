/*
 * Copies a string to the system clipboard as plain text and can show a success or failure toast; a
 * null string returns false and shows no toast.
 */
package com.netease.cloudmusic.utils.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ResourceKeys

object KeyboardUtils {
    fun copyToClipboard(context: Context, content: String?, isShowToast: Boolean): Boolean {
        content ?: return false

        // Any exception from the clipboard service is caught, printed and reported as false.
        val result = runCatching {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Copied Text", content)
            clipboardManager.setPrimaryClip(clipData)
            true
        }.getOrElse {
            it.printStackTrace()
            false
        }

        if (isShowToast) {
            ToastHelper.showToast(if(result) ResourceKeys.copyToClipboard else ResourceKeys.copyToClipboardFail)
        }
        return result
    }
}
