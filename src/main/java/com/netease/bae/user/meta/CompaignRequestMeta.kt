package com.netease.bae.user.meta

/**
 * @param mediaSource 渠道来源
 * @param campaign    计划 ID
 */
data class CompaignRequestMeta(private val mediaSource: String, private val campaign: String) {

    /**
     * 转换为可放在 Request Param 中的格式
     */
    fun toParamMap() = mapOf("media_source" to  mediaSource, "campaign" to campaign)
}
