/*
 * Banner entry with id, picture URL, jump link and description, each defaulting to "".
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(var id: String? = "", var pictureUrl: String? = "", var jumpLink: String? = "", var description: String? = ""): INoProguard
