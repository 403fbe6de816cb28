package com.netease.appcommon.ui.avatar

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * 头像框
 * */
data class AvatarFrame(val staticImageUrl: String? = null, val dynamicImageUrl: String? = null) : AbsModel()
