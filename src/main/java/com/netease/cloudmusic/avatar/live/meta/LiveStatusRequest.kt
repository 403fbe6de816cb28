package com.netease.cloudmusic.avatar.live.meta

/**
 * <p>获取直播间信息</p>
 */
class LiveStatusRequest(val userId: String, val sourceCode: Int)
