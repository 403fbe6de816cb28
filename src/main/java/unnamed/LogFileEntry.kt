package unnamed

import java.io.File

/**
 * One recall log file found on disk: the tag directory it lies in, its file name and the file.
 */
data class LogFileEntry(val tag: String, val name: String, val file: File)
