/*
 * Bundles an uploaded image's message, local file and MD5 with the URL it received.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.File

data class ImageUploadSuccessData(
    val msg: IMMessage,
    val file: File,
    val fileMd5: String,
    val url: String
) : INoProguard
