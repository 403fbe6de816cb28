/*
 * Holds the members and tourists returned for a group and merges them into one list.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.cloudmusic.common.framework.AbsModel

data class TeamOnlineData(
    val memberList: List<OnlineSingleMeta>? = null,
    val touristList: List<OnlineSingleMeta>? = null
) : AbsModel() {
    fun getTotalList(): ArrayList<OnlineSingleMeta> {
        // Members come first, then tourists, and a null list is skipped, so if both are null the
        // list is empty.
        val list = arrayListOf<OnlineSingleMeta>()
        memberList?.let {
            list.addAll(it)
        }
        touristList?.let {
            list.addAll(it)
        }
        return list
    }
}
