/*
 * Holds source, media source and campaign as a KAbsModel data class.
 */
package com.netease.bae

import com.netease.cloudmusic.common.framework.KAbsModel

data class PrivacyMatchShowRequest(
    val source: Int,
    val mediaSource: String,
    val campaign: String
) : KAbsModel()
