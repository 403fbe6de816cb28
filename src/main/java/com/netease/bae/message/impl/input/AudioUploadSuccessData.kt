/*
 * Ties an IM message to its audio file, that file's md5, the uploaded url and the clip duration.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.File

data class AudioUploadSuccessData(
    val file: File,
    val message: IMMessage,
    val md5: String,
    val url: String,
    val duration:Long
) : INoProguard
