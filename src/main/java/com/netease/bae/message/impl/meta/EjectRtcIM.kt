/*
 * Data model holding a nullable user id, nullable EjectIm content, and a mutable type that
 * defaults to 105.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class EjectRtcIM(val userId: String?, val content: EjectIm?, var type: Int = 105) : KAbsModel()
