/*
 * Wraps just the IM message, the only payload for an audio upload failure.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

data class AudioUploadFailData(val msg: IMMessage): INoProguard
