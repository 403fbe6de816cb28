/*
 * Single-method contract that decides whether an OkHttp HttpUrl matches.
 */
package unnamed

import okhttp3.HttpUrl

interface UrlMatcher {
    /**
     * 是否匹配
     */
    fun matches(url: HttpUrl): Boolean
}
