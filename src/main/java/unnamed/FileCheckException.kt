/*
 * Throwable whose message records the file's absolute path, whether it exists, and whether it is a
 * regular file.
 */
package unnamed

import java.io.File

class FileCheckException(file : File) : Throwable("check file error ${file.absolutePath} exit ${file.exists()} isFile ${file.isFile}") {

}
