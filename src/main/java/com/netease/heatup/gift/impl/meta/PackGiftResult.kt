/*
 * Holds an optional free prop and an integer balance that defaults to zero, and is Serializable.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PackGiftResult(
	val freeProp: PackInfoProp? = null,
	val balance: Int = 0,
) : INoProguard, Serializable
