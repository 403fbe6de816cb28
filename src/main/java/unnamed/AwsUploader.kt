/*
 * Declares a two-call upload contract; each call takes a request value and returns LiveData of a
 * Resource typed by that request and its response meta or URL.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadRequestMeta
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.AwsUrl

interface AwsUploader {
    fun requestUpload(
        meta: AwsUploadRequestMeta,
    ): LiveData<Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>>

    fun requestUrl(key: AwsSuccessKey): LiveData<Resource<AwsSuccessKey, AwsUrl>>
}
