package com.netease.cloudmusic.live.ilanguage

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * @param language  当前语言
 * @param process   进程类型
 * @param changed   是否重新初始化成功
 */
class LanguageChange(
    val language: String,
    val process: Int,
    val changed: Boolean = true
) : AbsModel()
