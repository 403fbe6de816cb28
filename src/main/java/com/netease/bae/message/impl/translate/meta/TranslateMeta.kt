/*
 * One option row with its display name, mode code and marked state.
 */
package com.netease.bae.message.impl.translate.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class TranslateMeta(
    var name: String,
    var code: Int,
    var selected: Boolean = false
) : Serializable, INoProguard
