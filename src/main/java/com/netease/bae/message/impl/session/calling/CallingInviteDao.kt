package com.netease.bae.message.impl.session.calling

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.bae.message.impl.session.meta.CallingInvite

/**
 * Invites to a call, kept per user so the calling list can mark the ones already seen.
 */
@Dao
interface CallingInviteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(invite: CallingInvite)

    @Query("select * from callingInvite where id in (:ids) and userId = :userId")
    suspend fun queryInvites(ids: List<String>, userId: String): List<CallingInvite>
}
