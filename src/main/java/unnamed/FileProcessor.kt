/*
 * Contract to process a file with a nullable ProcessMode and path.
 */
package unnamed

import java.io.File

interface FileProcessor {
    enum class ProcessMode {
        ORIGIN,
        STRIPPED
    }

    fun process(file: File, mode: ProcessMode?, path: String?)
}
