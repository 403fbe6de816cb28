/*
 * Immutable settings whose defaults are an empty app, false flags, and a null file map and upload
 * config.
 */
package unnamed

import com.netease.live.im.recall.upload.RecallUploadConfig

data class RecallConfig(val app: String = "", val ignoreApp: Boolean = false,val fileMap: Map<String, String>? = null, val uploadConfig: RecallUploadConfig? = null, val useOldImApi: Boolean = false)
