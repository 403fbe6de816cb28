/*
 * Pendant lookup result. Every field is nullable and defaults to empty or false, so callers
 * compare flags with == true.
 */
package com.netease.bae.message.impl.detail.cottage

import com.netease.cloudmusic.common.framework.KAbsModel

data class CpPendentInfoResultMeta(
        //挂件图片
        var imgUrl: String? = "",
        //跳转url
        var linkInfo: String? = "",
        var name: String? = "",
        //点亮提醒
        var notice: Boolean? = false,
        //是否解锁
        var unlock: Boolean? = false,
        //是否展示
        var enable: Boolean? = false) : KAbsModel()
