/*
 * Serializable result holding an amount, a success flag and tomorrowAmount, each with a default.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class CoinBag(
        val amount: Int? = null,
        val success: Boolean = false,
        val tomorrowAmount: Int? = null
) : INoProguard, Serializable
