/*
 * Base FileLabeler with an optional RecallUploadConfig whose describeFile yields null for every
 * file.
 */
package unnamed

import com.netease.live.im.recall.upload.RecallUploadConfig
import java.io.File

abstract class BaseRecallUploader(val uploadConfig: RecallUploadConfig? = null) :
    FileLabeler {

    override fun describeFile(file: File): String? = null
}
