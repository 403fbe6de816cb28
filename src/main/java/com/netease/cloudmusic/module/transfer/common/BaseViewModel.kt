package com.netease.cloudmusic.module.transfer.common

import android.database.Cursor

/**
 * Base of the small database stores: closes the cursors they read.
 */
abstract class BaseViewModel {

    /**
     * A null cursor is skipped; a failure to close is only printed.
     */
    protected fun closeCursor(cursor: Cursor?) {
        try {
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
