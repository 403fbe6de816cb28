/*
 * Phone number record whose fields all have defaults, so Moshi can build one from an object
 * missing any key.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Mobile(
        val code: String? = null,
        val number: String? = null,
        val empty: Boolean = false,
        val china: Boolean = false,
        val mobileStr: String? = null,
        val mobileStrWithCode: String? = null,
        val sensitiveMobile: String? = null,
)
