/*
 * Holds a task's remaining milliseconds, credit and coin, read from JSON by its generated Moshi
 * adapter.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.task

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.AutoLoopChecker

@JsonClass(generateAdapter = true)
data class RemainTask(
    var remainMills: Long,
    val credit: Int,
    val coin: Int
) : KAbsModel(), AutoLoopChecker {
    /**
     * Any two RemainTask objects count as the same item, so they differ only by content when a
     * list compares them.
     */
    override fun areItemsTheSame(o: Any): Boolean {
        return o is RemainTask
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return compareTo is RemainTask && remainMills == compareTo.remainMills && credit == compareTo.credit && coin == compareTo.coin
    }

    override fun checkAutoLoop(): Boolean = false
}
