/*
 * Defines the Room database that stores CallingInvite rows and exposes them through one DAO, at
 * schema version 1 with schema export off.
 */
package com.netease.bae.message.impl.session.calling

import androidx.room.Database
import androidx.room.RoomDatabase
import com.netease.bae.message.impl.session.meta.CallingInvite

@Database(
    entities = [CallingInvite::class],
    version = 1,
    exportSchema = false
)
abstract class CallingDataBase : RoomDatabase() {
    abstract fun callingInviteDao(): CallingInviteDao
}
