/*
 * Adds fullKey to AwsSuccessKey: the upload bucket and key joined by File.separator.
 */
package unnamed

import com.netease.cloudmusic.core.iaws.AwsSuccessKey

import java.io.File

internal val AwsSuccessKey.fullKey: String
    get() {
        return uploadMeta.bucket + File.separator + uploadMeta.key
    }
