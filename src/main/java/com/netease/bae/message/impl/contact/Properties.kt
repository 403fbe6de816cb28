/*
 * Holds nullable numeric profile attributes that default to null; experience is a Long, the rest
 * are Int.
 */
package com.netease.bae.message.impl.contact

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class Properties(
        var experience: Long? = null,
        var level: Int? = null,
        var specialUserNo: Int? = null,
        var userNo: Int? = null
) : Serializable, INoProguard
