/*
 * Room database holding NetworkSpeedRecord rows in network_info.db, version 1, with schema export
 * turned off.
 */
package com.netease.cloudmusic.network.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.NetworkSpeedRecord

@Database(entities = [NetworkSpeedRecord::class], version = 1, exportSchema = false)
abstract class NetworkInfoDB : RoomDatabase() {
    companion object {
        /**
         * Built once on first access with the application context; multi-instance invalidation
         * lets other processes that open the same file see table changes.
         */
        private val databaseLazy = lazy {
            Room.databaseBuilder(ApplicationWrapper.getInstance(), NetworkInfoDB::class.java, "network_info.db")
                .enableMultiInstanceInvalidation()
                .build()
        }
    }
}
