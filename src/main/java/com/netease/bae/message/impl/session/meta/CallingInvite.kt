/*
 * Room entity for the callingInvite table, keyed by id, with a user id and an invite time.
 */
package com.netease.bae.message.impl.session.meta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.netease.cloudmusic.common.framework.AbsModel

@Entity(tableName = "callingInvite")
    data class CallingInvite(
        @PrimaryKey
        val id:String,
        @ColumnInfo
        val userId:String,
        @ColumnInfo
        val inviteTime:Long
            ) : AbsModel()
