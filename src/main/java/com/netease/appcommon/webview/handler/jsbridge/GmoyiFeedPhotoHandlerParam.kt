package com.netease.appcommon.webview.handler.jsbridge

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * 查看动态图片参数
 */
data class GmoyiFeedPhotoHandlerParam(
    val postId: String?,
    val likeCount: Long = 0,
    val liked: Boolean = false,
    val pics: List<String> = emptyList(),
    val position: Int,
    val userJson: String,
) : AbsModel()
