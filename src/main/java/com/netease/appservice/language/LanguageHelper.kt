/*
 * Keeps a downloaded language archive in the cache and reads files from it, working on the IO
 * dispatcher in the global coroutine scope. initInMain compares the configured archive url with
 * the one stored in preferences. When the url has changed, it forces a fresh download and deletes
 * the unzipped folder, then starts a regular load. loadLanguageAsync forces a load of the same
 * archive and hands the caller the text of one unzipped file, or an empty string on failure.
 */
package com.netease.appservice.language

import android.graphics.drawable.Drawable
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import unnamed.CacheDirs
import unnamed.GlobalCoroutineScope
import unnamed.ImageRequest2
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.SimilarConfigs
import unnamed.UnzipResponseConverter
import unnamed.WeakContextTarget

object LanguageHelper {
    private val lastLanguageDataStore = PreferenceProvider.PreferenceProperty("LAST_LANGUAGE_DATA", "")
    /**
     * Url seen by the last initInMain call, persisted through the preference property so it
     * survives restarts.
     */
    private var lastLanguageData by lastLanguageDataStore

    fun initInMain() {
        val language: String = SimilarConfigs.getString("i18n#i18n_zip", "")
        if (language.isEmpty()) {
            return
        }
        // The old value is read before it is overwritten, so the coroutine compares against the
        // previous url. Storing the new url at once means only the first call after a change
        // forces a reload.
        val temp = lastLanguageData
        lastLanguageData = language
        GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
            if (temp != language) {
                DittoManager.getInstance().load(
                    ImageRequest2.of(6)
                        .url(language)
                        .keepOnDisk(true)
                        .targetDir(getRootDir())
                        .overwrite(true)
                        .forceReload(true)
                )
                // Deletes the whole unzipped folder once the forced download of the changed url
                // has been issued.
                FileUtils.deleteDir(File(getLanguageDir()))
            }
            DittoManager.getInstance().load(
                ImageRequest2.of(6)
                    .url(language)
                    .keepOnDisk(true)
                    .targetDir(getRootDir())
                    .autoClear(true)
            )
        }
    }

    private fun getLanguageDir(): String {
        // The unzipped folder is the root dir plus the converter's suffix and a trailing
        // separator, so file names can be appended directly.
        return getRootDir() + UnzipResponseConverter.unzipDirSuffix + File.separator
    }

    private fun getRootDir(): String {
        return CacheDirs.getDirPath("Cache") + File.separator + "rnlanguage"
    }

    fun loadLanguageAsync(name: String, result: (String) -> Unit) {
        val language: String = SimilarConfigs.getString("i18n#i18n_zip", "")
        if (language.isEmpty()) {
            result.invoke("")
            return
        }
        val languageDir = File(getLanguageDir())
        if (!languageDir.exists()) {
            languageDir.mkdir()
        }
        val path = getLanguageDir() + name
        if (path.isEmpty()) {
            result.invoke("")
            return
        }
        GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
            try {
                DittoManager.getInstance().load(
                    ImageRequest2.of(6)
                        .url(language)
                        .forceReload(true)
                        .keepOnDisk(true)
                        .targetDir(getRootDir())
                        .listener(object : WeakContextTarget(ApplicationWrapper.getInstance()) {
                            override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                                // A read that throws or returns null becomes an empty string, so
                                // result always receives a String.
                                result.invoke(kotlin.runCatching {
                                    FileUtils.readFile(
                                        path
                                    )
                                }.getOrNull()?:"")
                            }

                            override fun onLoadFailed(request: ImageRequest2?, error: Throwable?) {
                                result.invoke("")
                            }
                        })
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                result.invoke("")
            }
        }
    }
}
