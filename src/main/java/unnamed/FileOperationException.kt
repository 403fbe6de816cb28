/*
 * An IOException whose message FileDescriptions builds from the file, an optional second file and
 * an optional reason.
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileOperationException(
    private val file: File,
    private val other: File? = null,
    private val reason: String? = null
) : IOException(FileDescriptions.describeFile(file, other, reason))
