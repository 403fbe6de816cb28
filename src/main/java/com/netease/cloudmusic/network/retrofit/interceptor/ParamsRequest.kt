/*
 * A POST request builder, marked RetrofitTag, whose params2 exposes a map created on first access
 * and reused afterwards.
 */
package com.netease.cloudmusic.network.retrofit.interceptor

import unnamed.PostRequestBuilder

/**
 * form类型请求加密
 */
class ParamsRequest : PostRequestBuilder<ParamsRequest>, RetrofitTag {

    constructor(url: String) : super(url)

    private val paramsMap: MutableMap<String?, Any?> by lazy { mutableMapOf() }

    /**
     * The lazily created map.
     */
    override val params2: MutableMap<String?, Any?>
        get() = paramsMap

}
