/*
 * Pairs an optional h5key with an optional icon resource, both defaulting to null.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class SkipVo(val h5key: String? = null, val iconResource: IconResource? = null) :
    AbsModel()
