/*
 * Serializable holder for a nullable list of photo strings, default null, and a visible flag,
 * default false.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AlbumExt(
    var photos: MutableList<String>? = null,
    var visible: Boolean = false,
) : Serializable, INoProguard
