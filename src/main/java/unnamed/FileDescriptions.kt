/*
 * Formats a file as text, optionally followed by " -> newFile" and ": reason". For example, files
 * a and b with reason "gone" give "a -> b: gone", and a null newFile gives "a: gone". describeFile
 * exposes the private builder as a static method for Java callers.
 */
package unnamed

import java.io.File

object FileDescriptions {
    private fun buildFileDescription(file: File, newFile: File?, reason: String?): String {
        val description = StringBuilder(file.toString())
        if (newFile != null) {
            description.append(" -> $newFile")
        }
        if (reason != null) {
            description.append(": $reason")
        }

        return description.toString()
    }

    @JvmStatic
    fun describeFile(file: File, newFile: File?, reason: String?): String {
        return buildFileDescription(file, newFile, reason)
    }
}
