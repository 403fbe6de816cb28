/*
 * Collects named files and non-empty directories and zips them into one archive. Entries are kept
 * in insertion order and keyed by name, so adding the same name again replaces the file but keeps
 * the first position. zipTo deletes any existing output file and then passes (file, name) pairs to
 * FileUtils.zipFilesV2.
 */
package unnamed

import android.util.Pair
import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import java.io.IOException

class FileArchiver {

    private val filesByName = linkedMapOf<String, File>()

    fun addFile(name: String?, file: File?) {
        if (file == null) {
            return
        }
        // Null or blank names and paths that don't exist are skipped silently.
        if (name.isNullOrBlank() || !file.exists()) {
            return
        }
        if (file.isFile) {
            // do nothing
            // 添加文件
        } else if (file.isDirectory) {
            // list() returns null on an I/O error, so both unreadable and empty directories are
            // skipped.
            val list = file.list()
            // 添加文件夹
            if (list.isNullOrEmpty()) {
                // 空文件夹
                return
            }
        } else {
            // not file
            return
        }
        filesByName[name] = file
    }

    fun addFilePath(name: String?, filePath: String?) {
        if (filePath.isNullOrBlank()) {
            return
        }
        addFile(name, File(filePath))
    }

    fun zipTo(outPath: String?): File? {
        if (outPath.isNullOrBlank()) {
            return null
        }
        val zipFile = File(outPath)
        if (zipFile.exists()) {
            zipFile.delete()
        }
        // Returns null on IOException; by then any earlier file at outPath has already been
        // deleted.
        return try {
            val entries = ArrayList<Pair<File, String>>(filesByName.size)
            for ((entryName, entryFile) in filesByName) {
                entries.add(Pair.create(entryFile, entryName))
            }
            FileUtils.zipFilesV2(entries, zipFile)
            zipFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lets callers skip zipping when nothing valid was added.
     */
    fun hasFiles(): Boolean = filesByName.isNotEmpty()
}
