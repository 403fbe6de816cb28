package unnamed

import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

object UrlInterceptors {

    /**
     * Copy-on-write, so matching can iterate while interceptors are added or removed from other
     * threads.
     */
    private val interceptors = CopyOnWriteArrayList<UrlMatcher2>()

    fun isIntercepted(url: URL): Boolean {
        for (interceptor in interceptors) {
            if (interceptor.matches(url)) {
                return true
            }
        }
        return false
    }

    fun addInterceptor(interceptor: UrlMatcher2) {
        interceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: UrlMatcher2) {
        interceptors.remove(interceptor)
    }
}
