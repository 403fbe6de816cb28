/*
 * Plain model holding a show flag, an integer type and a title.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.common.framework.AbsModel

data class ReplyTopicShow(val show: Boolean, val type: Int, val title: String) : AbsModel()
