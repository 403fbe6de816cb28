/*
 * Receives the outcome of a finished S3 upload, with one method for a File source and one for a
 * Uri, each given response meta, config and an S3UploadCallback.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import java.io.File

interface AwsUploadCallback {

    fun onFileUploaded(file: File, meta: AwsUploadResponseMeta, config: AwsS3UploadConfig, callback: S3UploadCallback)

    fun onUriUploaded(uri: Uri, meta: AwsUploadResponseMeta, config: AwsS3UploadConfig, callback: S3UploadCallback)
}
