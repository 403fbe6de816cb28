/*
 * Reads the whole OkHttp response body into a String; string() consumes the body, so it can be
 * read only once.
 */
package unnamed

import java.io.IOException
import okhttp3.ResponseBody

class StringBodyConverter : ResponseParser{
    @Throws(IOException::class)
    override fun parseBody(body: ResponseBody): String {
        return body.string()
    }
}
