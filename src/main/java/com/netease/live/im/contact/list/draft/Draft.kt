/*
 * A Room row in the draft table, keyed by imAccId, holding the draft text, a session type code and
 * the last save time.
 */
package com.netease.live.im.contact.list.draft

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.netease.cloudmusic.INoProguard

@Entity(tableName = "draft")
data class Draft(@PrimaryKey var imAccId: String, @ColumnInfo var content: String, @ColumnInfo var sessionType: Int, @ColumnInfo var lastSaveTime: Long) : INoProguard {
    companion object {
        private val EMPTY = Draft("", "", 0, 0L)

        /**
         * Returns the same shared instance on every call, whose fields are all var.
         */
        fun empty() = EMPTY
    }
}
