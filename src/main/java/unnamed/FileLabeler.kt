/*
 * Returns a nullable text description for a given file.
 */
package unnamed

import java.io.File

interface FileLabeler {
    fun describeFile(file: File): String?
}
