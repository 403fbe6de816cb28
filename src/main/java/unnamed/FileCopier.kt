/*
 * Copies a file or directory tree into a destination directory under the source's own name. For
 * example, copying directory a into b makes b/a and then copies each child of a into b/a by
 * recursion.
 */
package unnamed

import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun copyRecursively(
    from: File,
    to: File
) {
    val target = File(to, from.name)
    // directory
    if (from.isDirectory) {
        // An existing target is reused. Otherwise mkdirs must succeed, or an IOException names the
        // path.
        if (target.exists() || target.mkdirs()) {
            val children = from.listFiles()
            // listFiles can return null, for example on an I/O error, and then the directory is
            // created but left empty.
            if (children != null) {
                for (index in children.indices) {
                    val child = children[index]
                    copyRecursively(child, target)
                }
            }
        } else {
            throw IOException(String.format("Could not create directory %s", target))
        }
    } else if (from.isFile) {
        // Plain files are copied with FileUtils.copy, and entries that are neither files nor
        // directories are skipped.
        FileUtils.copy(from, target, true)
    }
}
