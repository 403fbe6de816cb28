/*
 * Holds a charge's success flag, which is false unless set or read from JSON.
 */
package com.netease.bae.pay.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChargeState(var success: Boolean = false) : Serializable, INoProguard
