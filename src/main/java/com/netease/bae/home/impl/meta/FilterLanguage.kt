/*
 * Serializable pair of a language name and its code.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FilterLanguage(
        var name: String,
        var code: String
) : Serializable, INoProguard
