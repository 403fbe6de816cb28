/*
 * Turns an OkHttp response body into a string and declares the IO exceptions that Java callers
 * must handle.
 */
package unnamed

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import java.io.IOException
import okhttp3.ResponseBody

interface ResponseParser {

    @Throws(CMNetworkIOException::class, IOException::class)
    fun parseBody(body: ResponseBody): String
}
