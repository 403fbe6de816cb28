package unnamed

import okhttp3.Request

class HeaderTokenAttacher(
    private val headerName: String,
    predicate: BinaryFunction<in String, in String, Boolean>,
    tokenHolder: Labeled
) : TokenAttacher(predicate, tokenHolder) {
    /**
     * addHeader appends, so an existing header of the same name is kept alongside this one.
     */
    override fun attachToken(request: Request, token: String): Request {
        return request.newBuilder()
            .addHeader(headerName, token)
            .build()
    }
}
