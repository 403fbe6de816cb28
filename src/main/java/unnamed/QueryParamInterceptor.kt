/*
 * Attaches the token by copying the request with the token added to its URL as the query parameter
 * paramName. OkHttp's URL builder encodes the value. Matching and labeling are passed to the base
 * interceptor.
 */
package unnamed

import okhttp3.Request

class QueryParamInterceptor(
    private val paramName: String,
    private val paramType: Int,
    matcher: PairFunction<in String, in String, Boolean>,
    holder: Labeled
) : TokenInterceptor(matcher, holder) {

    override fun addQueryParam(request: Request, token: String): Request {
        return request.newBuilder()
            .url(request.url.newBuilder()
                .addQueryParameter(paramName, token)
                .build())
            .build()
    }

}
