/*
 * Immutable set of phone, code, region code and source strings; every one is required.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel

class OtherLoginRequest(
    val phone: String,
    val code: String,
    val mediaSource: String,
    val regionCode: String,
    val appSource: String
) : KAbsModel()
