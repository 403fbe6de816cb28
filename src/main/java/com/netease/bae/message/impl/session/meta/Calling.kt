/*
 * Call details whose defaults are the VideoTwo type code, zero duration and begin time, and the
 * Finished state string.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class Calling(
    val type:String = CallType.VideoTwo.type,
    val duration:Int = 0,
    val beginTime:Long = 0,
    var state:String? = ChatState.Finished.state,
    var userType:Int = 0
) : AbsModel()
