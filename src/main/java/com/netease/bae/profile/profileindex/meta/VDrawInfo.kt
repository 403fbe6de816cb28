/*
 * Holds a required firstWithdraw flag plus two optional strings, tax and taxDiscount, which
 * default to null.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VDrawInfo(
        val firstWithdraw: @JvmSuppressWildcards Boolean,
        val tax: @JvmSuppressWildcards String? = null,
        val taxDiscount: @JvmSuppressWildcards String? = null
) : KAbsModel()
