/*
 * Result of a game load. The balance and status are nullable, and gameInfoExt is mutable and
 * defaults to empty.
 */
package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

data class LoadGameResponse(
    val loadSuccess: Boolean,// 游戏加载数据是否成功
    val balance: MiniGameBalance?,
    val userGameStatusInfo: MiniGameStatus?,
    var gameInfoExt: String = ""//扩展字段，用于保存业务接口自己的信息
) : AbsModel()
