/*
 * Immutable value with five nullable strings that default to empty and a nullable Channel list
 * that defaults to null. It is Java-Serializable and is read by ProductJsonAdapter.
 */
package com.netease.bae.pay.impl.coin

import com.netease.bae.pay.impl.meta.Channel
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Product(
    val coin: String? = "",
    val onSale: String? = "",
    val currencyCode: String? = "",
    val currencyNum: String? = "",
    val channels: List<Channel>? = null,
    val original: String? = ""
) : INoProguard, Serializable
