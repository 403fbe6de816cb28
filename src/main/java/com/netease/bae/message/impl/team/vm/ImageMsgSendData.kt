/*
 * Pairs an outgoing IM message with the chosen image data it carries.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

data class ImageMsgSendData(
    val message: IMMessage,
    val data: ImageChooseData
) : INoProguard
