/*
 * Downloads the beauty resource zip, checks the unpacked files, and copies model.dat,
 * model_lip.dat, beauty, filter and cosmetic into the app's external files directory. preload
 * picks a config entry by app version and starts a download. On success, BeautyPreloadCallback
 * checks the extracted tree and the copied tree against "sum" on a worker thread. It then wipes
 * and recopies the resources, or just recopies changed items. The archive MD5 stored in
 * preferences under "LAST_MD5" decides whether a new archive arrived. Copying and checking run
 * under a lock on this object, so a direct copyResources call cannot interleave with the
 * post-download work.
 */
package com.netease.bae.message.impl.beauty

import android.content.Context
import android.graphics.drawable.Drawable
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.FileUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.VersionUtils
import com.netease.live.im.session.runWorking
import java.io.File
import unnamed.AppLogger
import unnamed.copyRecursively
import unnamed.ImageRequest2
import unnamed.NewUserPreferenceProvider
import unnamed.SimilarConfigs
import unnamed.UnzipResponseConverter
import unnamed.WeakContextTarget

/**
 * 将下载解压后的美颜资源（model.dat、model_lip.dat、beauty、filter、cosmetic）复制到Context.getExternalFilesDir()目录下
 */
object BeautyResourceManager {
    private val prefsLazy = lazy(BeautyPrefsFactory)

    private fun getPrefs(): NewUserPreferenceProvider {
        return prefsLazy.value
    }

    /**
     * Copies when the target is missing or the sizes differ, or when the MD5s differ. With readMd5
     * false both MD5 strings stay empty, so only existence and size count. For example, two
     * 100-byte files with different content are not recopied. Directories never get an MD5, so for
     * them only existence and length are compared.
     */
    private fun copyIfChanged(parent: File, target : File, source: File, readMd5: Boolean) {
        val targetExist = target.exists()
        val targetSize = target.length()
        val sourceExist = source.exists()
        val sourceSize = source.length()

        AppLogger.log(
            "beauty", "copy process, file=${target.absolutePath}, " +
                    "target=${targetExist}, ${targetSize}, " +
                    "source=${sourceExist}, ${sourceSize}"
        )

        var targetMd5 = ""
        var sourceMd5 = ""
        if (readMd5) {
            try {
                targetMd5 = if (target.isFile) NeteaseMusicUtils.MD5File(target.absolutePath) else ""
                sourceMd5 = if (source.isFile) NeteaseMusicUtils.MD5File(source.absolutePath) else ""
            } catch (e: Throwable) {}

            AppLogger.log("beauty", "copy process, file=${target.absolutePath}, targetMd5=${targetMd5}, sourceMd5=${sourceMd5}")
        }

        try {
            val needCopy = !targetExist || targetSize != sourceSize || targetMd5 != sourceMd5
            if (needCopy) {
                if (targetExist) {
                    target.delete()
                }
                copyRecursively(source, parent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()

            AppLogger.log("beauty", "copy failed ${target.absolutePath}, exception=${e.stackTraceToString()}")
        }
    }

    /**
     * Removes the same five items copyResources writes. It does nothing if external storage is
     * unavailable and ignores any error.
     */
    private fun deleteAllResources(context: Context) {
        AppLogger.log("beauty", "delete all")
        try{
            val baseDir = context.applicationContext.getExternalFilesDir(null)
            if (baseDir!=null) {
                val file = File(baseDir, "model.dat")
                file.delete()
                val file2 = File(baseDir, "model_lip.dat")
                file2.delete()
                val file3 = File(baseDir, "beauty")
                FileUtils.deleteDir(file3)
                val file4 = File(baseDir, "filter")
                FileUtils.deleteDir(file4)
                val file5 = File(baseDir, "cosmetic")
                FileUtils.deleteDir(file5)
            }
        }catch (e: Throwable) {}
    }

    /**
     * Reads from the directory the zip is extracted into, which is the same path
     * BeautyPreloadCallback checks. If getExternalFilesDir returns null, nothing is copied. The
     * default readMd5=false makes this a cheap existence and size check.
     */
    fun copyResources(context: Context, readMd5: Boolean=false) {
        synchronized(this@BeautyResourceManager) {
            try {
                val parentDir = com.netease.cloudmusic.media.record.utils.FileUtils.getFilePath(context, "beautySource")
                val targetDir =
                    "$parentDir${File.separator}beauty.zip${UnzipResponseConverter.unzipDirSuffix}${File.separator}"
                val baseDir = context.applicationContext.getExternalFilesDir(null)
                if (baseDir!=null) {
                    val source = File(targetDir, "model.dat")
                    val target = File(baseDir, source.name)
                    copyIfChanged(baseDir, target, source, readMd5)
                    val source2 = File(targetDir, "model_lip.dat")
                    val target2 = File(baseDir, source2.name)
                    copyIfChanged(baseDir, target2, source2, readMd5)
                    val source3 = File(targetDir, "beauty")
                    val target3 = File(baseDir, source3.name)
                    copyIfChanged(baseDir, target3, source3, readMd5)
                    val source4 = File(targetDir, "filter")
                    val target4 = File(baseDir, source4.name)
                    copyIfChanged(baseDir, target4, source4, readMd5)
                    val source5 = File(targetDir, "cosmetic")
                    val target5 = File(baseDir, source5.name)
                    copyIfChanged(baseDir, target5, source5, readMd5)
                }
            } catch (e: Throwable) {
                e.printStackTrace()

                AppLogger.log("beauty", "copy failed, exception=${e.stackTraceToString()}")
            }

        }
    }

    class BeautyPreloadCallback constructor(
        private val filePath: String,
        private val json: JSONObject,
        private val appContext: Context,
        wrapper: ApplicationWrapper
    ) : WeakContextTarget(wrapper) {
        override fun onLoadFailed(request: ImageRequest2?, e: Throwable?) {
            AppLogger.log("beauty", "preload failed")
        }

        /**
         * The stored and current archive MD5s are read before the background work starts. After
         * that work, "LAST_MD5" is updated only on the wipe-and-recopy path.
         */
        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
            val target =
                "$filePath${File.separator}beauty.zip${UnzipResponseConverter.unzipDirSuffix}"

            val lastMd5 = getPrefs().getValue("LAST_MD5", "")
            val currentMd5 = (request?.getMd5() ?: "")

            runWorking {
                // This takes the manager lock, the same one copyResources takes.
                synchronized(BeautyResourceManager) {
                    var needCopy =
                        !BeautyChecksumVerifier.verifyChecksums(target, json.getJSONObject("sum"))
                    // If the extracted tree fails its check, the zip is extracted again, and
                    // needCopy becomes the unzip result. A failed unzip therefore leaves needCopy
                    // false.
                    if (needCopy) {
                        needCopy = true && BeautyChecksumVerifier.unzipTo(target, "$filePath${File.separator}beauty.zip")
                        AppLogger.log("beauty", "checksum fail, unzip $needCopy")
                    } else {
                        // The extracted tree is intact here, so needCopy depends only on whether
                        // the copied files in external storage also pass the check.
                        val baseDir = appContext.applicationContext.getExternalFilesDir(null)?.absolutePath
                        if (!baseDir.isNullOrEmpty()) {
                            val checkBase = BeautyChecksumVerifier.verifyChecksums(
                                baseDir,
                                json.getJSONObject("sum")
                            )
                            needCopy = !checkBase
                        }
                    }

                    // A new archive or a bad copy wipes all five items before copying with MD5
                    // checks. Otherwise items are still recopied wherever size or MD5 differ.
                    if (currentMd5 != lastMd5 || needCopy) {
                        deleteAllResources(ApplicationWrapper.getInstance())
                        copyResources(ApplicationWrapper.getInstance(), true)
                        getPrefs().putValue("LAST_MD5", currentMd5)
                    } else {
                        copyResources(ApplicationWrapper.getInstance(), true)
                    }
                }
            }

            AppLogger.log("beauty", "preload success, target=$target, last=$lastMd5, now=$currentMd5")
        }
    }

    /**
     * The lookup order is: remote config by version, then its "all" entry, then the built-in
     * config keyed by the current version. The built-in config is passed as the default, so it is
     * used only when no remote value exists. With no entry at all, nothing is downloaded.
     */
    fun preload(context: Context) {
        val appVersion = VersionUtils.getAppVersionName(context)

        val config = SimilarConfigs.instance.getSimilarValue(
            "global#beautyCloudResourceChecksum", JSONObject()
        )
        var json: JSONObject? = config.getJSONObject(appVersion)
        if (null == json) {
            json = config.getJSONObject("all")
        }
        if (null == json) {
            // 支持自适应
            json = SimilarConfigs.instance.getSimilarValue(
                "global#beautyCloudResourceChecksum", BeautyChecksumVerifier.getConfig()
            )
                .getJSONObject(appVersion)
        }
        if (null == json) {
            return
        }
        AppLogger.log("beauty", "preload start, json = $json")

        val url = json.getString("url")
        val md5 = json.getString("md5")
        val parentDir = com.netease.cloudmusic.media.record.utils.FileUtils.getFilePath(context, "beautySource")
        val target =
            "$parentDir${File.separator}beauty.zip"
        val callback =
            BeautyPreloadCallback(parentDir, json, context, ApplicationWrapper.getInstance())

        // The download is unzipped into the path the callback checks, and setOverwrite(true) lets
        // a new archive replace the old one.
        DittoManager.getInstance().load(
            ImageRequest2.create(6)
                .setUrl(url)
                .setMd5(md5)
                .setTargetPath(target)
                .setUnzip(true)
                .setOverwrite(true)
                .setTarget(callback)
        )
    }

    /**
     * Creates the preference store lazily on first getPrefs call.
     */
    private object BeautyPrefsFactory: (() -> NewUserPreferenceProvider) {
        override fun invoke(): NewUserPreferenceProvider {
            return NewUserPreferenceProvider()
        }
    }
}
