/*
 * Stored translation setting whose type holds one of the Translate_ mode codes.
 */
package com.netease.bae.message.impl.translate.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TranslateSetting(var type: Int) : Serializable, INoProguard
