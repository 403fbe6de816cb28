/*
 * Guide point model; the guide dialog reads only y.
 */
package com.netease.bae.home.impl

import com.netease.cloudmusic.common.framework.KAbsModel

data class FreeChatupHomeGuidePointMeta(val location: IntArray = IntArray(2), val y: Int = 0) :
    KAbsModel()
