/*
 * Holds maleFreeVChatTime, defaulting to zero, which MessageDetailActivity passes onward.
 */
package com.netease.bae.message.impl.detail

import com.netease.cloudmusic.common.framework.AbsModel

class ExtraParam(
    val maleFreeVChatTime: Int = 0
) : AbsModel()
