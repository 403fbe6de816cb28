package com.netease.live.im.contact.list.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The drafts of the user's sessions, one per peer account.
 */
@Dao
interface DraftDao {

    @Query("select * from draft where imAccId in (:ids)")
    suspend fun queryDrafts(ids: List<String>): List<Draft>

    @Query("select * from draft where imAccId = :id")
    suspend fun queryDraft(id: String): Draft?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(draft: Draft)

    @Query("delete from draft where imAccId = :id")
    suspend fun delete(id: String)
}
