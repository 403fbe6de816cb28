package com.netease.cloudmusic.network.retrofit.interceptor

import unnamed.BaseRequest

/**
 * 非加密请求
 */
class PlainRequest : BaseRequest<PlainRequest> {

    constructor(url: String) : super(url)

    /**
     * Requests built with this class never report needing login.
     */
    override fun getNeedsLogin(): Boolean = false

    private val paramsMap: Map<String?, Any?> by lazy { mutableMapOf() }

}
