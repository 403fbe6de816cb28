/*
 * Ties an IM message to its image file, that file's md5 and its uploaded url.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.File

data class ImageUploadSuccessData(
    val msg: IMMessage,
    val file: File,
    val fileMd5: String,
    val url: String
) : INoProguard
