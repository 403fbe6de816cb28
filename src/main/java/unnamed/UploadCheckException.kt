/*
 * Error for a failed upload data check, with the response meta, possibly null, in its message.
 */
package unnamed

import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta

class UploadCheckException(meta: AwsUploadResponseMeta?) : Throwable("check data error $meta")
