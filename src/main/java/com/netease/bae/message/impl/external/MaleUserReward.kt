/*
 * A Room entity for one reward countdown per account, keyed by accId and stamped with the current
 * user's id when none is given; its helpers measure time left against endTime.
 */
package com.netease.bae.message.impl.external

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.netease.bae.user.i.Session

@Entity(
    tableName = "maleUserReward"
)
data class MaleUserReward(
    @PrimaryKey
    override val accId: String,
    @ColumnInfo
    override var content: String,
    @ColumnInfo
    override val lastSaveTime: Long,
    @ColumnInfo
    val endTime: Long,
    @ColumnInfo
    val seconds: Int,
    @ColumnInfo
    val point: String = "",
    @ColumnInfo
    val taskType: String = "",
    @ColumnInfo
    val mineId: String = Session.instance.getUserId()
) : ExternalMeta {

    var timeCount: Int = 0

    /**
     * True when the milliseconds left lie in 0..seconds*1000; e.g. seconds=60, endTime=100000,
     * currentTime=70000 gives 30000, so true, while currentTime=101000 gives -1000, so false.
     */
    fun canCountDown(currentTime: Long): Boolean {
        return (endTime - currentTime) in 0L..(seconds * 1000).toLong()
    }

    fun countDown(currentTime: Long): Long {
        return endTime - currentTime
    }
}
