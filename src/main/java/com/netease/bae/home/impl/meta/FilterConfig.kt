/*
 * Serializable filter settings of gender, language and a high-quality flag, with a separate copy.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FilterConfig(
    var gender: Int = 0,
    var language: String = "",
    var highQuality: Boolean = false
) : Serializable, INoProguard {

    fun copy(): FilterConfig {
        return FilterConfig(gender, language, highQuality)
    }
}
