/*
 * Packs log files into a zip inside the base log directory, and deletes that zip. zipPrefixedFiles
 * walks each direct subdirectory of the base directory, writes a directory entry for it, then
 * writes one entry for each file whose name starts with the prefix. deleteZipFile removes the zip
 * of the same name. Both return quietly when logging isn't initialized or the base directory is
 * missing, and both report exceptions to the statistics service instead of throwing.
 */
package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.corelog.LogWrapper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class XlogZipUtils {

    companion object {

        /**
         * 将 base 下所有子目录中以 prefix 开头的文件压缩到一个 zip 文件
         *
         * @param prefix 文件前缀
         * @param zipFileName 输出的 zip 文件名（不带后缀）
         */
        fun zipPrefixedFiles(prefix: String, zipFileName: String) {
            // Without an initialized log wrapper there is no base directory to read.
            if (!LogWrapper.isInitialized()) return

            try {
                val path = LogWrapper.getBaseLogDir() ?: return
                val baseDir = File(path)
                if (!baseDir.isDirectory) {
                    return
                }

                // The zip sits in the base directory itself, and only subdirectories are scanned,
                // so the archive never includes itself.
                val zipFile = File(baseDir, "$zipFileName.zip")
                val zos = ZipOutputStream(FileOutputStream(zipFile))
                // One 4096-byte buffer is reused for every file copied.
                val buffer = ByteArray(4096)

                // listFiles returns null on an I/O error, which is treated as having no
                // subdirectories.
                val subDirs = baseDir.listFiles() ?: emptyArray()
                for (subDir in subDirs) {
                    if (!subDir.isDirectory) continue

                    // 创建子目录条目
                    val dirEntry = ZipEntry(sanitizeName(subDir.name) + File.separator)
                    // Every subdirectory gets an entry even when no file in it matches, so empty
                    // folders still appear in the archive.
                    zos.putNextEntry(dirEntry)
                    zos.closeEntry()

                    // 只匹配前缀开头的文件
                    val targetFiles = subDir.listFiles()?.filter {
                        // Matching uses the name prefix on regular files only, and nested
                        // directories are not searched.
                        it.name.startsWith(prefix) && it.isFile
                    }

                    // Entry names are subdir/file, with dots and colons in the subdirectory name
                    // turned into underscores; for example, log.v2 and app.log give
                    // log_v2/app.log.
                    targetFiles?.forEach { file ->
                        val entry = ZipEntry(
                            sanitizeName(subDir.name) + File.separator + file.name
                        )
                        val fis = FileInputStream(file)

                        // use closes each input stream after copying, even when a read throws.
                        fis.use {
                            zos.putNextEntry(entry)
                            var count: Int
                            // read returns -1 at end of file, and each chunk of up to 4096 bytes
                            // is written as it is read.
                            while (fis.read(buffer).also { count = it } != -1) {
                                zos.write(buffer, 0, count)
                            }
                            zos.closeEntry()
                        }
                    }
                }

                zos.flush()
                // close writes the zip's central directory, so the archive is readable only after
                // this runs.
                zos.close()

            } catch (e: Exception) {
                // The failure is logged with the prefix, the zip name and the exception instead of
                // being rethrown; if no IStatistic is available, it is dropped.
                val statistic = ServiceFacade.get(IStatistic::class.java)
                statistic?.logDevBI(
                    "XlogZipUtils",
                    "error",
                    "zipXlogFilesWithPrefix fail, prefix: $prefix, " +
                            "zipFileName: $zipFileName, exception: $e"
                )
            }
        }

        fun deleteZipFile(zipFileName: String) {
            if (!LogWrapper.isInitialized()) return
            try {
                val path = LogWrapper.getBaseLogDir() ?: return
                val baseDir = File(path)
                if (!baseDir.isDirectory) {
                    return
                }
                val zipFile = File(baseDir, "$zipFileName.zip")
                // delete returns false when the file doesn't exist, and that result is ignored.
                zipFile.delete()
            } catch (e: Exception) {
                val statistic = ServiceFacade.get(IStatistic::class.java)
                statistic?.logDevBI(
                    "XlogZipUtils",
                    "error",
                    "deleteXlogZipFile fail, zipFileName: $zipFileName, exception: $e"
                )
            }
        }

        /**
         * Replaces every dot and colon with an underscore, so a.b:c becomes a_b_c.
         */
        private fun sanitizeName(name: String): String = name.replace(".", "_").replace(":", "_")
    }
}
