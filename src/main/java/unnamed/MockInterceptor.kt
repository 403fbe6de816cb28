package unnamed

import android.content.Context
import java.io.File
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The debug builds' mock: a request whose path has a JSON file under the app's files/mock folder
 * (files/mock/api/user/detail.json for /api/user/detail) is answered with that file, so that a
 * developer can try a screen with data of his own; every other request goes to the server.
 */
class MockInterceptor(context: Context) : Interceptor {

    private val root = File(context.filesDir, "mock")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val file = File(root, request.url.encodedPath.trim('/') + ".json")
        if (!file.isFile) {
            return chain.proceed(request)
        }
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(file.readText().toResponseBody("application/json".toMediaType()))
            .build()
    }
}
