/*
 * Response of the POST call: a switch flag, a recommended profile and capability info, each
 * nullable with a default.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class AiResult(
    val aiMateSwitch: Boolean? = false,
    val rcmdUserVo: Profile? = null,
    val aiMateInfoDTO: AIMateInfoDTO? = null
) : Serializable, INoProguard
