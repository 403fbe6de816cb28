package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * 单条入口信息
 */
class Entrance(
    val title: String = "",
    val text: String = "",
    val avatarImgs: List<String>? = null
) : AbsModel()
