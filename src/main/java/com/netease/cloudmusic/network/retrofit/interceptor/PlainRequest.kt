/*
 * An unencrypted request builder, marked RetrofitTag, that never requires login and keeps
 * parameters in a lazily created, reused map.
 */
package com.netease.cloudmusic.network.retrofit.interceptor

import unnamed.BaseRequest

/**
 * 非加密请求
 */
class PlainRequest : BaseRequest<PlainRequest>, RetrofitTag {

    constructor(url: String) : super(url)

    override fun needsLogin(): Boolean = false

    private val paramsMap: MutableMap<String?, Any?> by lazy { mutableMapOf() }

    override val params2: MutableMap<String?, Any?>
        get() = paramsMap

}
