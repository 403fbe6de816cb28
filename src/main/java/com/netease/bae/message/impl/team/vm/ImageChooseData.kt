/*
 * Holds a chosen image file together with its MD5 string.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.cloudmusic.INoProguard

import java.io.File

data class ImageChooseData(
    val file: File,
    val fileMd5: String
) : INoProguard
