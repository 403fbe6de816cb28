/*
 * Checks that the unpacked beauty resources on disk match a tree of expected MD5 values,
 * re-extracts the downloaded archive when they don't, and supplies a built-in config for the case
 * where no remote config exists. The config's "sum" object mirrors the directory layout.
 * verifyChecksums walks a directory against that object, and unzipTo rebuilds the directory from
 * the zip. A failed check is normally followed by unzipTo and then by copying the resources out.
 */
package com.netease.bae.message.impl.beauty

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.FileUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.VersionUtils
import java.io.File
import unnamed.AppLogger

/**
 * 检测美颜资源是否完整
 *
 */
object BeautyChecksumVerifier {
    /**
     * Built on the first getConfig call, so the app version name is read only once per process.
     */
    private val configLazy = lazy(BeautyConfigFactory)

    fun getConfig(): JSONObject {
        return configLazy.value
    }

    /**
     * 校验文件夹，返回真表示配置中列出的所有文件都存在且md5校验值和配置中一致
     */
    fun verifyChecksums(path: String, jsonObject: JSONObject): Boolean {
        val directory = File(path)

        // 目录本身
        if (!directory.exists()) {
            AppLogger.log("beauty", "${path} not exist")
            return false
        } else if (!directory.isDirectory) {
            AppLogger.log("beauty", "${path} not directory")
            // Deleting the stray file lets a later unzip or copy create a directory in its place.
            directory.delete()
            return false
        }
        for (key in jsonObject.keys) {
            //校验子文件和子文件夹
            val target = File("${path}${File.separator}$key")

            val value = jsonObject[key]
            if (value is String) {
                // 目录的子文件
                // 存在
                if (!target.exists()) {
                    AppLogger.log("beauty", "checksum, current: ${target.absolutePath} not found")
                    return false
                }

                // 文件
                if (target.isFile) {
                    val currentMd5 = NeteaseMusicUtils.MD5File(target.absolutePath)
                    AppLogger.log(
                        "beauty",
                        "checksum, current: ${target.absolutePath}, $currentMd5, target = $value"
                    )
                    if(currentMd5 != value) {
                        return false
                    } else {
                        continue
                    }
                }

                // Reached when the entry exists but is a directory where a file was expected.
                return false
            } else if (value is JSONObject) {
                // 目录下存在文件夹
                val result = verifyChecksums(target.absolutePath, value)
                if (!result) {
                    return false
                }
            }
        }

        return true
    }

    fun unzipTo(dir: String, target: String): Boolean {
        val directory = File(dir)
        if (directory.exists()) {
            FileUtils.deleteDir(directory)
        }

        // If mkdirs returns false, for example because deletion left the directory in place,
        // nothing is extracted.
        if (!directory.mkdirs()) {
            return false
        }

        return FileUtils.unZipFile(directory, target)
    }

    /**
     * Keys the entry by the current app version name, so preload's lookup by version finds it. It
     * holds the archive url, the archive md5 and the expected per-file checksums.
     */
    private object BeautyConfigFactory:(() -> JSONObject)  {
        override fun invoke(): JSONObject {
            return JSONObject().apply {
                val current = VersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
                put(current, JSONObject().apply {
                    put(
                        "url",
                        "https://cdn.example/res/f4ab42665da5d2839babb1dbb006cdbb.zip"
                    )
                    put("md5", "f4ab42665da5d2839babb1dbb006cdbb")
                    put("sum", JSONObject().apply {
                        this.put("model.dat", "bc1f6148b446af685ef0050e06a65e41")
                        this.put("model_lip.dat", "8085fe3f29424014cd87d8b78d06a57a")
                        this.put("beauty", JSONObject().apply {
                            this.put("001.json", "13da88c11e7a9ae90b0294ff8f1b7b6d")
                        })
                        this.put("cosmetic", JSONObject().apply {

                        })
                        this.put("filter", JSONObject().apply {

                        })
                    })
                })
            }
        }

    }
}
