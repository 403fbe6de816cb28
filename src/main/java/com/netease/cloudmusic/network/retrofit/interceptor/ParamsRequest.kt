package com.netease.cloudmusic.network.retrofit.interceptor

import unnamed.PostRequestBuilder

/**
 * form类型请求加密
 */
class ParamsRequest : PostRequestBuilder<ParamsRequest> {

    constructor(url: String) : super(url)

    private val paramsMap: Map<String?, Any?> by lazy { mutableMapOf() }

    /**
     * Exposes the lazily created map read-only.
     */
    val params2: Map<String?, Any?>
        get() = paramsMap

}
