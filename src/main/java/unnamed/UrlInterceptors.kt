/*
 * Keeps a process-wide list of URL matchers and reports whether any of them matches a given URL.
 */
package unnamed

import okhttp3.HttpUrl
import java.util.concurrent.CopyOnWriteArrayList

object UrlInterceptors {

    /**
     * A copy-on-write list lets isIntercepted iterate while matchers are added or removed, without
     * ConcurrentModificationException.
     */
    private val interceptors = CopyOnWriteArrayList<UrlMatcher>()

    fun isIntercepted(url: HttpUrl): Boolean {
        for (interceptor in interceptors) {
            if (interceptor.matches(url)) {
                return true
            }
        }
        return false
    }

    fun addInterceptor(interceptor: UrlMatcher) {
        interceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: UrlMatcher) {
        interceptors.remove(interceptor)
    }
}
