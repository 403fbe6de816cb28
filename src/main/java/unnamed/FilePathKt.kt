/*
 * String helpers that classify paths by prefix (file URI, content URI, or absolute /storage or
 * /data path) and extract the name of an existing file.
 */
package unnamed

import android.net.Uri
import java.io.File

fun String.isFilePath() = startsWith("file")

fun String.isContentPath() = startsWith("content")

fun String.isStoragePath() = startsWith("/storage") || startsWith("/data")

fun String.belongFilePaths() = isFilePath() || isStoragePath()

/**
 * A file URI is parsed to its path, and a storage path is used directly. Content URIs, missing
 * files and directories all end in IllegalArgumentException.
 */
fun getFileName(path: String): String {
    if (path.isFilePath()) {
        val wrapperFile = File(Uri.parse(path).path ?: "")
        if (wrapperFile.exists() && wrapperFile.isFile) {
            return wrapperFile.name
        }
    } else if (path.isStoragePath()) {
        val wrapperFile = File(path)
        if (wrapperFile.exists() && wrapperFile.isFile) {
            return wrapperFile.name
        }
    }
    throw IllegalArgumentException("getWrapperFile path must be a file or file uri and can't be empty")
}
