/*
 * Server reply with an optional URL to open and the order value to save.
 */
package com.netease.bae.main.ugcactive

import com.netease.cloudmusic.common.framework.KAbsModel

data class UgcActivityResultMeta(

    /**
     * webView链接
     */
    val jumpUrl: String?,

    val order: Int

) : KAbsModel()
