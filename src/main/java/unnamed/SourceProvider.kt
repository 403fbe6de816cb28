/*
 * Supplies a BufferedSource on demand and may throw FileNotFoundException.
 */
package unnamed

import java.io.FileNotFoundException
import okio.BufferedSource

interface SourceProvider {
    @Throws(FileNotFoundException::class)
    fun openSource(): BufferedSource
}
