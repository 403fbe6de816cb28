/*
 * Reads and writes the system primary clip, looking only at its first item on reads, and turns
 * every caught failure into a null result or a silent no-op.
 */
package com.netease.cloudmusic.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import timber.log.Timber

object ClipboardUtils {

    /**
     * A failed service lookup or cast yields null, letting callers stop early with ?: or ?.
     */
    private fun Context.getClipManager(): ClipboardManager? =
        try {
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }


    private fun Context.getPrimaryClipDataFirstItem(): ClipData.Item? {
        val clipManager = getClipManager() ?: return null
        val clipData = clipManager.primaryClip
        Timber.d("clipData: $clipData")
        // A missing clip and a clip with zero items both yield null.
        if (clipData != null && clipData.itemCount > 0) {
            return clipData.getItemAt(0)
        }
        return null
    }

    fun pasteRawUri(context: Context): Uri? {
        try {
            return context.getPrimaryClipDataFirstItem()?.uri
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun pasteText(context: Context): CharSequence? {
        try {
            return context.getPrimaryClipDataFirstItem()?.text
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun copyRawUri(context: Context, uri: Uri) {
        // A null manager skips the copy, and runCatching discards any exception from
        // setPrimaryClip, so a failed copy goes unreported.
        context.getClipManager()?.runCatching {
            setPrimaryClip(ClipData.newRawUri("", uri))
        }
    }

    fun copyText(context: Context, text: CharSequence) {
        context.getClipManager()?.runCatching {
            setPrimaryClip(ClipData.newPlainText("", text))
        }
    }
}
