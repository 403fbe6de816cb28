/*
 * Serializable holder for a nullable token, with a fixed serialVersionUID for stable serialized
 * form.
 */
package com.netease.cloudmusic.monitor.upload

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class RefreshUploadTokenData(
    val token: String?
) : INoProguard, Serializable {

    companion object {
        private const val serialVersionUID = -529650112L
    }
}
