package com.netease.cloudmusic.permission

import com.netease.cloudmusic.INoProguard

/**
 * Description：申请权限弹框的配置数据
 */
data class PermissionFloatMeta(
    var title: String = "",
    var content: String = "",
) : INoProguard
