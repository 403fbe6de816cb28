/*
 * Token interceptor variant that adds the token as a header named headerName; the predicate and
 * token holder go to the base class.
 */
package unnamed

import okhttp3.Request

class HeaderTokenAttacher(
    private val headerName: String,
    predicate: PairFunction<in String, in String, Boolean>,
    tokenHolder: Labeled
) : TokenInterceptor(predicate, tokenHolder) {
    override fun addQueryParam(request: Request, token: String): Request {
        return request.newBuilder()
            .addHeader(headerName, token)
            .build()
    }
}
