/*
 * Contract for OkHttp interceptor creation by type and match mode, with init, config refresh and a
 * token.
 */
package unnamed

import android.content.Context
import okhttp3.Interceptor

interface InterceptorProvider {
    fun init(context: Context, config: Map<String, Any>, nameProvider: NameProvider)
    fun updateConfig()
    fun createInterceptor(type: Int, matchMode: Int): Interceptor
    val availableToken: String
}
