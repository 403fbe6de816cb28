/*
 * Bound social account record; id and types default to -1, createTime to 0, strings to empty.
 */
package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class SnsBindInfo(
    val id: Long = -1,
    val accountName: String = "",
    val types: Int = -1,
    val createTime: Long = 0,
    val showName: String = ""
) : AbsModel()
