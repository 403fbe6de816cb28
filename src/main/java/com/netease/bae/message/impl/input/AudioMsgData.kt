/*
 * Bundles an IM message with its recorded audio and that audio's md5 string.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

data class AudioMsgData(val message: IMMessage, val md5: String, val data: AudioRecordData) : INoProguard
