/*
 * Room database at schema version 1 whose only table is Draft, reached through DraftDao.
 */
package com.netease.live.im.contact.list.draft

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Draft::class], version = 1, exportSchema = false)
abstract class DraftDb : RoomDatabase() {
    abstract fun getDraftDao(): DraftDao

    var name = ""

    companion object
}
