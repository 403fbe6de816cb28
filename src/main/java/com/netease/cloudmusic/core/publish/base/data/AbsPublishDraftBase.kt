/*
 * Room database of publish drafts. open builds it from the application context once and returns
 * that instance afterwards, and getPublishDraftDao gives its DAO.
 */
package com.netease.cloudmusic.core.publish.base.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.PublishDraftDao

/**
 * The database of saved publish drafts (table publishDraftEntity, see AbsPublishDraftBase_Impl);
 * one is opened per process.
 */
abstract class AbsPublishDraftBase : RoomDatabase() {

    abstract fun getPublishDraftDao(): PublishDraftDao

    companion object {
        @Volatile
        private var instance: AbsPublishDraftBase? = null

        fun open(context: Context): AbsPublishDraftBase {
            // The second null check inside the lock keeps two racing first callers from building
            // two databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AbsPublishDraftBase::class.java, "publish_draft.db")
                    .build().also { instance = it }
            }
        }
    }
}
