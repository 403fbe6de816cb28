package com.netease.cloudmusic.network.httpcomponent.request

/**
 * A request tag that can keep its request off the Cronet stack (CronetInterceptorHelper asks it).
 */
interface HttpRequest {
    fun isCronetExcluded(): Boolean
}
