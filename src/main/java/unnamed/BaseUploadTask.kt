/*
 * Base for upload tasks built on PublishEngine. Subclasses supply the S3 upload service, and the
 * uploading flag can be read anywhere but written only inside this class.
 */
package unnamed

import android.content.Context

import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.publish.PublishEngine

abstract class BaseUploadTask(applicationContext: Context, bizType: String) : PublishEngine(applicationContext, bizType) {
    var uploading: Boolean = false
        private set

    abstract fun getUploadService(): IAwsS3UploadService
}
