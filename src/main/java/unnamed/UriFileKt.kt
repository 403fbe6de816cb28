/*
 * Converts between URI strings and file paths, turning any thrown error into an empty string.
 */
package unnamed

import android.net.Uri

import androidx.core.net.toFile

import java.io.File

class UriFileKt {
    companion object UriFileImpl {
        @JvmStatic
        fun uriStringToPath(uri: String?): String = runCatching {
            Uri.parse(uri.orEmpty()).toFile().path
        }.getOrElse { "" }

        @JvmStatic
        fun pathToUriString(path: String?): String = runCatching {
            Uri.fromFile(File(path.orEmpty())).toString()
        }.getOrElse { "" }

        @JvmStatic
        fun uriToPath(uri: Uri?): String? = runCatching {
            // Unlike the string versions, a null uri returns null. A scheme other than file makes
            // toFile throw, which gives an empty string.
            uri?.toFile()?.path
        }.getOrElse { "" }
    }
}
