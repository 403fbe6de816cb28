/*
 * Extensions that serialize a FilterConfig to JSON with the network service's Moshi instance and
 * check that gender and language are set.
 */
@file:JvmName("FilterConfigKt")

package com.netease.bae.home.impl.meta

import android.text.TextUtils
import com.netease.cloudmusic.network.INetworkService
import unnamed.ServiceLocator

fun FilterConfig.toJsonString(): String {
    // Works on a copy, so clearing highQuality when gender is 1 never changes the caller's object.
    val copy = copy()
    if (gender == 1) {
        copy.highQuality = false
    }
    val adapter = ServiceLocator.instance.getService(INetworkService::class.java)
        .moshi.adapter(FilterConfig::class.java)
    return adapter.toJson(copy)
}

fun FilterConfig.isValid(): Boolean {
    return gender != 0 && !TextUtils.isEmpty(language)
}
