/*
 * Links an IM message to the chosen image data it carries.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

data class ImageMsgSendData(val message: IMMessage, val data: ImageChooseData) : INoProguard
