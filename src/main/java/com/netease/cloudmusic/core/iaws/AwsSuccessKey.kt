/*
 * Pairs the config used for an upload with the server's response.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard

data class AwsSuccessKey(val config:AwsS3UploadConfig, val uploadMeta: AwsUploadResponseMeta):INoProguard
