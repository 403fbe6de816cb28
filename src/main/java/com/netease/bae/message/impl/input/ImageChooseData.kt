/*
 * Pairs a chosen image file with the md5 string supplied for it.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard

import java.io.File

data class ImageChooseData(val file: File, val fileMd5: String) : INoProguard
