/*
 * Adapts a path string to VideoMetaData by returning the path from getCodec.
 */
package unnamed

class FilePathSource(private val path: String) : VideoMetaData {

    override fun getCodec(): String = path

}
