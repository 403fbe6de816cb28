/*
 * Copies model.dat and the beauty folder from the unzipped beauty.zip under the beautySource path
 * into the app's external files directory. Any exception is caught and only printed.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.media.record.utils.FileUtils
import java.io.File

object BeautySourceCopier {

    fun copyBeautySource(context: Context) {
        kotlin.runCatching {
            val sourceDirPath = FileUtils.getFilePath(context, "beautySource") + File.separator + "beauty.zip" + UnzipResponseConverter.unzipDirSuffix + File.separator
            // getExternalFilesDir returns null when external storage is unavailable, and then
            // nothing is copied.
            val targetDir = context.applicationContext.getExternalFilesDir(null) ?: return@runCatching
            copyRecursively(File(sourceDirPath, "model.dat"), targetDir)
            copyRecursively(File(sourceDirPath, "beauty"), targetDir)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
